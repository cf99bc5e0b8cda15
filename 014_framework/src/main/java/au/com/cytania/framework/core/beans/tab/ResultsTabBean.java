/*
 * Groups the results for a tab: ResultsMapsBean objects keyed by category, and message results
 * keyed by their sequence number. Neither map is created here, so both setters must run before
 * putResults, getResults or putMessages.
 */
package au.com.cytania.framework.core.beans.tab;

import au.com.cytania.framework.core.beans.result.MessageResultsBean;

import java.util.Map;
import java.util.Set;

public class ResultsTabBean {

    private Map<String, ResultsMapsBean> resultsMap;
    private Map<Integer, MessageResultsBean> messagesMap;

    public Map<String, ResultsMapsBean> getResultsMap() {
        return resultsMap;
    }

    public void setResultsMap(Map<String, ResultsMapsBean> resultsMap) {
        this.resultsMap = resultsMap;
    }

    public ResultsMapsBean getResults(String category) {
        return resultsMap.get(category);
    }

    public void putResults(String category, ResultsMapsBean resultsMapsBean) {
        resultsMap.put(category, resultsMapsBean);
    }

    public Map<Integer, MessageResultsBean> getMessagesMap() {
        return messagesMap;
    }

    public void setMessagesMap(Map<Integer, MessageResultsBean> messagesMap) {
        this.messagesMap = messagesMap;
    }

    /**
     * Each message is stored under getSequence(), so when two messages share a sequence only the
     * one iterated last is kept.
     */
    public void putMessages(Set<MessageResultsBean> messageResultsSet) {
        for (MessageResultsBean messageResultsBean: messageResultsSet) {
            messagesMap.put(messageResultsBean.getSequence(), messageResultsBean);
        }
    }
}
