package au.com.cytania.security.beans;

import java.io.Serializable;

/**
 * A row of the Spring Security ACL_CLASS table: the Java type of secured objects.
 */
public class AclClassBean implements Serializable {

	private static final long serialVersionUID = -6287417400547862313L;

	/**
	 * Null from both constructors until setId is called once the row is stored; the one-argument
	 * constructor sets only the class name.
	 */
	private Long id;

	private String className;

	public AclClassBean() {
	}

	public AclClassBean(String className) {
		this.className = className;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
