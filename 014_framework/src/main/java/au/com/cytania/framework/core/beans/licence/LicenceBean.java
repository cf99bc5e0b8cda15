package au.com.cytania.framework.core.beans.licence;

import au.com.cytania.framework.core.beans.IdentifierBean;

/**
 * A third-party licence shipped with the framework, listed in the About window.
 */
public class LicenceBean extends IdentifierBean {

	private static final long serialVersionUID = -6083962711498214330L;

	/**
	 * These are plain strings with no checks, and any of them may be null. The bean is
	 * serializable through IdentifierBean.
	 */
	private String name;
	private String version;
	private String source;
	private String licenceType;
	/**
	 * Path of the licence text file.
	 */
	private String licenceFile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLicenceType() {
		return licenceType;
	}

	public void setLicenceType(String licenceType) {
		this.licenceType = licenceType;
	}

	public String getLicenceFile() {
		return licenceFile;
	}

	public void setLicenceFile(String licenceFile) {
		this.licenceFile = licenceFile;
	}
}
