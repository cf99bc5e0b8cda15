/*
 * Contract for test case data: importing from a name-keyed map and exporting to a file, each
 * returning a message string, retrieving and saving test cases, formatting lists into numbered
 * lines, and registering listeners.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.define.TestCaseBean;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.Map;

public interface TestCaseService {

  String importTestCases(Map<String, TestCaseBean> newTestCases);
  String exportTestCases(File exportFile);

  List<TestCaseBean> retrieveTestCases();
  Map<Integer, String> format(List<TestCaseBean> testCases);

  public String saveTestCase (TestCaseBean testCaseBean);

  void addPropertyChangeListener(PropertyChangeListener listener);

}
