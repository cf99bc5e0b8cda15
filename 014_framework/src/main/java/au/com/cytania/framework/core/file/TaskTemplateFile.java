package au.com.cytania.framework.core.file;

import java.util.Map;

/**
 * Interface used to obtain a task template file.
 */
public interface TaskTemplateFile extends FrameworkFile {

    /**
     * Sets the symbolics to be used when preparing the task. 
     *
     * @param symbolicsMap
     *            the map containing symbolics that will be used to process the
     *            template.
     */
    void setSymbolicsMap(Map<String, String> symbolicsMap);

}
