/*
 * Groups a list of context file names under a group and a type, and renders them as a multi-line
 * summary.
 */
package au.com.cytania.framework.core.beans.xml;

import java.util.List;

public class ContextBean {

    private String group;
    private String type;
    /**
     * Starts null and is stored by reference, so setContextsList must supply a mutable list before
     * addFileName or toString is called.
     */
    private List<String> contextsList;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getContextsList() {
        return contextsList;
    }

    public void setContextsList(List<String> contexts) {
        this.contextsList = contexts;
    }

    public void addFileName(String fileName) {
        contextsList.add(fileName);
    }

    /**
     * Writes the header, then each file name on its own line, or No contexts when the list is
     * empty.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ContextHeader");
        sb.append(": group=").append(group);
        sb.append(": type=").append(type);
        if (!contextsList.isEmpty()) {
            sb.append("\n").append("Contexts:");
            for (String fileName : contextsList) {
                sb.append("\n").append(fileName);
            }
        } else {
            sb.append("\n").append("No contexts");
        }
        return sb.toString();
    }
}
