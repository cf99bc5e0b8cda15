package au.com.cytania.framework.core.beans;

/**
 * Base of the beans that carry a name and a description; they can be shown as tree nodes.
 */
public abstract class AbstractDefinitionBean extends IdentifierBean implements NodeBean
{
  private static final long serialVersionUID = -3190480385372212806L;

  protected String name;
  protected String description;

  public AbstractDefinitionBean()
  {
  }

  public AbstractDefinitionBean(String name, String description)
  {
    this.name = name;
    this.description = description;
  }

  public AbstractDefinitionBean(Integer id, String name, String description)
  {
    super(id);
    this.name = name;
    this.description = description;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * One line of an export file: name, a comma, then the description (the import files split on
   * the comma).
   */
  public String format()
  {
    // A null name throws here, while a null description is written as "null". A comma inside the
    // name moves the split on import.
    return new StringBuilder(name).append(",").append(description).toString();
  }

  @Override
  public String toString()
  {
    // For id 7 this gives "<simple class name>: id=7, name=Smoke, description=Quick", with the
    // runtime class name first.
    return new StringBuilder(super.toString()).append(", name=").append(name)
        .append(", description=").append(description).toString();
  }
}
