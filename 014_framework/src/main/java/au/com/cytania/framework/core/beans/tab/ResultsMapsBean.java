/*
 * Collects result values by name in a TreeMap, so names come back sorted and a repeated name keeps
 * only its latest value.
 */
package au.com.cytania.framework.core.beans.tab;

import java.util.Map;
import java.util.TreeMap;

public class ResultsMapsBean {

    Map<String, String> resultDataMap;

    public ResultsMapsBean() {
        resultDataMap = new TreeMap<>();
    }

    public Map<String, String> getResultDataMap() {
        return resultDataMap;
    }

    public void putData(String dataName, String dataValue) {
        resultDataMap.put(dataName, dataValue);
    }
}
