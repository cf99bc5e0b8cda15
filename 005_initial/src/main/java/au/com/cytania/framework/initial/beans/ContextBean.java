/*
 * Holds a group, a phase and a list of context file names. toString lists each file name on its
 * own line, or "No contexts" when the list is empty. The list starts as null, so setContextsList
 * must be called before addFileName or toString.
 */
package au.com.cytania.framework.initial.beans;

import java.util.List;

@SuppressWarnings("unused")
public class ContextBean
{
    private String group;
    private String phase;
    private List<String> contextsList;

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public String getPhase()
    {
        return phase;
    }

    public void setPhase(String phase)
    {
        this.phase = phase;
    }

    public List<String> getContextsList()
    {
        return contextsList;
    }

    public void setContextsList(List<String> contextsList)
    {
        this.contextsList = contextsList;
    }

    public void addFileName(String fileName)
    {
        // Appends to the list object given to the setter, so the caller's list changes too and
        // must support add.
        contextsList.add(fileName);
    }


    @Override
    public String toString()
    {
        // Given group "g", phase "p" and ["a.xml"], the result is "ContextHeader: group=g:
        // phase=p\nContexts:\na.xml".
        StringBuilder sb = new StringBuilder("ContextHeader");
        sb.append(": group=").append(group);
        sb.append(": phase=").append(phase);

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
