/*
 * Read-only row of user data. The constructor fixes every field and the class offers only getters,
 * so changing a value means building a new instance. The id goes to IdentifierBean, and toString
 * appends these fields after the superclass text.
 */
package au.com.cytania.framework.core.beans.dynamic;

import au.com.cytania.framework.core.beans.IdentifierBean;

public class UserDataViewBean extends IdentifierBean
{
    private static final long serialVersionUID = 509505817675062529L;

    private int row;
    private String actionName;
    private int actionNameBeanId;
    private int scriptRef;
    private String dataName;
    private String dataValue;
    private int type;
    private int userRowIdentifierId;

    /**
     * The id is passed up to IdentifierBean. The other eight values are stored exactly as given,
     * with no null checks on the strings and no range checks on the ints.
     */
    public UserDataViewBean(int id, int row, String actionName, int actionNameBeanId, int scriptRef, String dataName, String dataValue, int type, int userRowIdentifierId)
    {
        super(id);
        this.row = row;
        this.actionName = actionName;
        this.actionNameBeanId = actionNameBeanId;
        this.scriptRef = scriptRef;
        this.dataName = dataName;
        this.dataValue = dataValue;
        this.type = type;
        this.userRowIdentifierId = userRowIdentifierId;
    }

    public int getRow()
    {
        return row;
    }

    public String getActionName()
    {
        return actionName;
    }

    public int getActionNameBeanId()
    {
        return actionNameBeanId;
    }

    public int getScriptRef()
    {
        return scriptRef;
    }

    public String getDataName()
    {
        return dataName;
    }

    public String getDataValue()
    {
        return dataValue;
    }

    public int getType()
    {
        return type;
    }

    public int getUserRowIdentifierId()
    {
        return userRowIdentifierId;
    }

    @Override
    public String toString()
    {
        // Starts from the superclass text, so the output reads as the identifier part followed by
        // comma-separated name=value pairs. A null string prints as "null".
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(", row=").append(row);
        builder.append(", actionNameBean name=").append(actionName).append(", actionNameBean ID=").append(actionNameBeanId);
        builder.append(", scriptRef=").append(scriptRef);
        builder.append(", dataName=").append(dataName);
        builder.append(", dataValue=").append(dataValue);
        builder.append(", type=").append(type);
        return builder.toString();
    }
}
