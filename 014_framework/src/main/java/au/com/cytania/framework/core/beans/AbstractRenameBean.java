/*
 * Extends the definition bean with rename details: a reason, a change time, an enabled flag and a
 * user reference. They are held as plain properties with no validation and no defaults.
 */
package au.com.cytania.framework.core.beans;

import java.sql.Timestamp;

public abstract class AbstractRenameBean extends AbstractDefinitionBean
{
  // ***********************************************************************************************
  // *****************                   Attributes      **********************************
  // ***********************************************************************************************

  private static final long serialVersionUID = 9060773024398015654L;

  private String reason;
  /**
   * A java.sql.Timestamp, which keeps nanosecond precision. The setter stores and the getter
   * returns the same object reference.
   */
  private Timestamp dateTimeChanged;
  /**
   * A boxed Boolean, so it is null until set, and unboxing getEnabled() at that point throws
   * NullPointerException.
   */
  private Boolean enabled;

  /**
   * Only the integer reference to the user is held here, not a user object.
   */
  private Integer userRef;

  // ***********************************************************************************************
  // *****************                   Bean Properties       *********************************
  // ***********************************************************************************************

  public String getReason()
  {
    return reason;
  }

  public void setReason(String reason)
  {
    this.reason = reason;
  }

  public Timestamp getDateTimeChanged()
  {
    return dateTimeChanged;
  }

  public void setDateTimeChanged(Timestamp dateTimeChanged)
  {
    this.dateTimeChanged = dateTimeChanged;
  }

  public Boolean getEnabled()
  {
    return enabled;
  }

  public void setEnabled(Boolean enabled)
  {
    this.enabled = enabled;
  }

  public Integer getUserRef()
  {
    return userRef;
  }

  public void setUserRef(Integer userRef)
  {
    this.userRef = userRef;
  }

}
