/*
 * Turns a comma-separated row specification such as "3,5-7,10-" into SelectedRowsBean ranges, each
 * obtained from the object factory. parse replaces any earlier list, addSelectedRow appends
 * one-row ranges, and getSelectedRowsList returns the current list. The object factory must be set
 * before either method is used.
 */
package au.com.cytania.framework.core.parsers;

import au.com.cytania.framework.core.beans.run.SelectedRowsBean;
import au.com.cytania.framework.core.exceptions.ParseException;
import au.com.cytania.framework.core.util.BeanObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class RunOptionsParser {

	/**
	 * End row given to open ranges, so "10-" means rows 10 to 999999.
	 */
	private static final int MAXIMUM_ROWS = 999999;
	private List<SelectedRowsBean> list;
	private BeanObjectFactory objectFactory;

	public void parse(String rowsTextField) throws ParseException {

		list = new ArrayList<SelectedRowsBean>();
		// An empty string leaves an empty list; a null string throws from length().
		if (rowsTextField.length() > 0) {

			String[] parts = rowsTextField.split(",");

			try {
				for (int i = 0; i < parts.length; i++) {

					String rowText = parts[i];
					SelectedRowsBean selectedRowsBean = objectFactory.getSelectedRowsBean();

					// Traced cases: "4" gives 4 to 4, "5-7" gives 5 to 7, "10-" gives 10 to
					// 999999; "-3" splits into "" and "3" and the empty start fails parsing; in
					// "5-7-9" the part after the second dash is ignored.
					if (rowText.contains("-")) {

						if (rowText.endsWith("-")) {
							selectedRowsBean.setStartRow(parseText(rowText.substring(0,
									rowText.length() - 1)));
							selectedRowsBean.setEndRow(MAXIMUM_ROWS);
						} else {
							String[] subParts = rowText.split("-");
							selectedRowsBean.setStartRow(parseText(subParts[0]));
							selectedRowsBean.setEndRow(parseText(subParts[1]));
						}
					} else {
						int rowsToRun = parseText(rowText);
						selectedRowsBean.setStartRow(rowsToRun);
						selectedRowsBean.setEndRow(rowsToRun);
					}
					// A reversed range such as "9-2" raises CMM0026W with both numbers; ranges
					// from earlier parts stay in the list.
					if (selectedRowsBean.getStartRow() > selectedRowsBean.getEndRow()) {
						Object[] os = new Object[] {
								selectedRowsBean.getStartRow(),
								selectedRowsBean.getEndRow() };
						throw new ParseException(formatString("CMM0026W", os));
					}
					list.add(selectedRowsBean);
				}
			} catch (NumberFormatException nfe) {
				Object[] os = new Object[] { rowsTextField };
				throw new ParseException(formatString("CMM0027W", os), nfe);
			}
		}
	}

	private int parseText(String rowText) throws NumberFormatException {
		
		return Integer.parseInt(rowText);
	}
	
	// Advised by MessagesAspect, which resolves the message id to its text
	private String formatString(String expression, Object[] parameters) {
		return expression;
	}

	/**
	 * Adds one row, as a range of that row alone, to the rows selected so far.
	 */
	public void addSelectedRow(int row) {
		// Creates the list when parse has not run yet, so single rows can be added without it.
		if (list == null) {
			list = new ArrayList<SelectedRowsBean>();
		}
		SelectedRowsBean selectedRowsBean = objectFactory.getSelectedRowsBean();
		selectedRowsBean.setStartRow(row);
		selectedRowsBean.setEndRow(row);
		list.add(selectedRowsBean);
	}

	/**
	 * @return the list
	 */
	public List<SelectedRowsBean> getSelectedRowsList() {
		return list;
	}

	/**
	 * @param objectFactory
	 *            the objectFactory to set
	 */
	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

}
