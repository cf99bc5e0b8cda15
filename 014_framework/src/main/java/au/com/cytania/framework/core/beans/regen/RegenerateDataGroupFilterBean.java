/*
 * Filter entry that names a data group and collects the keyword filters that belong to it.
 */
package au.com.cytania.framework.core.beans.regen;

import java.util.HashSet;
import java.util.Set;

public class RegenerateDataGroupFilterBean {

    private String dataGroupName;
    private Set<RegenerateKeywordFilterBean> keywordsSet;

    public RegenerateDataGroupFilterBean() {
        // The set is created here so addKeyword works on a new instance; setKeywordsSet replaces
        // it, and passing null there makes a later addKeyword throw NullPointerException.
        this.keywordsSet = new HashSet<RegenerateKeywordFilterBean>();
    }

    public String getDataGroupName() {
        return dataGroupName;
    }
    public void setDataGroupName(String dataGroupName) {
        this.dataGroupName = dataGroupName;
    }

    public Set<RegenerateKeywordFilterBean> getKeywordsSet() {
        return keywordsSet;
    }
    public void setKeywordsSet(Set<RegenerateKeywordFilterBean> keywordsSet) {
        this.keywordsSet = keywordsSet;
    }
    /**
     * Duplicates are dropped only as far as the equals and hashCode of RegenerateKeywordFilterBean
     * allow.
     */
    public void addKeyword(RegenerateKeywordFilterBean regenerateKeywordFilterBean) {
        this.keywordsSet.add(regenerateKeywordFilterBean);
    }
}
