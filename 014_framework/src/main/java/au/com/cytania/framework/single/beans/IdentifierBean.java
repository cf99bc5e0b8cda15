package au.com.cytania.framework.single.beans;

import java.io.Serializable;

/**
 * Base of the single-user installer's persistent beans: holds the generated identifier.
 */
public abstract class IdentifierBean implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = -2391577126431040958L;

	/** the generated identifier of the row */
	private Integer id;

	/**
	 * @return the id
	 */
	public Integer getId() {
		// Null until the row's identifier is generated.
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns a string representing this object's value.
	 */
	@Override
	public String toString() {
		// Subclasses that do not override this print the same label. An unsaved bean shows
		// "id=null".
		return new StringBuilder("IdentifierBean: id=").append(id).toString();
	}
}
