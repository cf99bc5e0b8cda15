package au.com.cytania.framework.core.beans.tabulate;

import au.com.cytania.framework.core.constants.ActionDataConstants;

/**
 * One cell of the action data sheet: the stored data id, its data name, value and variable type,
 * and whether the user changed it.
 */
public class TabulatedColumnBean {

    private Integer id;
    private String dataName;
    private String dataValue;
    private Integer type;
    /**
     * False until set, which tells changed cells apart from the ones as loaded.
     */
    private boolean modified;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * A null type is neither additional nor a precondition. Both checks return false then, rather
     * than failing on unboxing.
     */
    public boolean isAdditional() {
        return type != null && type.intValue() == ActionDataConstants.ADDITIONAL_VARIABLE;
    }

    public boolean isPrecondition() {
        return type != null && type.intValue() == ActionDataConstants.PRECONDITION_VARIABLE;
    }
}
