/*
 * Holds two untyped values, one for a tree and one for a table, through plain getters and setters;
 * nothing here checks, converts or links the two.
 */
package au.com.cytania.framework.core.beans.result;

public class ResultsTabulatingBean
{
    /** The Tree Object */
    private Object treeObject;
    /** The Table Object */
    private Object tableObject;

    public Object getTreeObject()
    {
        return treeObject;
    }

    public void setTreeObject(Object treeObject)
    {
        this.treeObject = treeObject;
    }

    public Object getTableObject()
    {
        return tableObject;
    }

    public void setTableObject(Object tableObject)
    {
        this.tableObject = tableObject;
    }
}
