package au.com.cytania.framework.core.beans.regen;

import java.util.HashSet;
import java.util.Set;

/**
 * Filter naming a keyword (data name) and the values selected for it.
 */
public class RegenerateKeywordFilterBean {

    private String keywordName;
    /**
     * Duplicate values collapse into one, and the order of adding is lost.
     */
    private Set<String> valuesSet;

    public RegenerateKeywordFilterBean() {
        this.valuesSet = new HashSet<String>();
    }

    public String getKeywordName() {
        return keywordName;
    }

    public void setKeywordName(String keywordName) {
        this.keywordName = keywordName;
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<String> getValuesSet() {
        return valuesSet;
    }

    public void addValue(String value) {
        this.valuesSet.add(value);
    }
}
