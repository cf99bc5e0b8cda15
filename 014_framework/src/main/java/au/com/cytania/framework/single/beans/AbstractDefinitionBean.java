package au.com.cytania.framework.single.beans;

/**
 * Base of the single-user installer's beans that carry a name and a description.
 */
public abstract class AbstractDefinitionBean extends IdentifierBean {

	/** serialVersionUID */
	private static final long serialVersionUID = 5315660921783146325L;

	/** name of the row */
	private String name;

	/** description of the row */
	private String description;

	/**
	 * Constructor.
	 */
	public AbstractDefinitionBean(String name, String description) {
		// There is no no-argument constructor, so every subclass must pass a name and a
		// description; either may be null. Changing serialVersionUID stops earlier serialized
		// forms from loading.
		this.name = name;
		this.description = description;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
