package au.com.cytania.framework.core.beans;

import java.io.Serializable;

/**
 * Base of the persistent beans: holds the generated Integer identifier.
 */
public abstract class IdentifierBean implements Serializable
{
  private static final long serialVersionUID = 4518236907014513301L;

  /**
   * Null until an identifier is assigned, and toString then prints id=null.
   */
  protected Integer id;

  public IdentifierBean()
  {
  }

  public IdentifierBean(Integer id)
  {
    this.id = id;
  }

  public Integer getId()
  {
    return id;
  }

  public void setId(Integer id)
  {
    this.id = id;
  }

  @Override
  public String toString()
  {
    // Uses the runtime class, so a LicenceBean with id 3 prints "LicenceBean: id=3".
    return new StringBuilder(getClass().getSimpleName()).append(": id=").append(id).toString();
  }
}
