/*
 * Produces the next generated value of a given length, alphabetic or numeric, from the work
 * objects "function" and "dataLength". A numeric value is cut to its last dataLength digits or
 * padded with leading zeros until it reaches that length.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.services.data.DataConversionService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class DataConverterWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	private DataConversionService dataConversionService;
	
	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Object call() throws Exception {
		
		String convertedValue = null;
		
		String function = (String) getWorkObject("function");
		Integer dataLength = (Integer) getWorkObject("dataLength");
		
		// Both work objects must be set before call; a function name other than these two leaves
		// the result null.
		if(function.equals("ALPHA")) {
			convertedValue = dataConversionService.incrementAlphabetic(dataLength);
		}
		else if(function.equals("NUMERIC")) {
			String convertedNumeric = String.valueOf(dataConversionService.incrementNumeric(dataLength));
			int n = convertedNumeric.length();
			// A value that is too long keeps its rightmost digits: 12345 with length 3 gives
			// "345".
			if(n > dataLength) {
				convertedValue = convertedNumeric.substring(n  - dataLength);
			}
			else if(n < dataLength) {
				StringBuilder sb = new StringBuilder(dataLength).append(convertedNumeric);
				while(sb.length() < dataLength)
					sb.insert(0, 0);
				convertedValue = sb.toString();
			}
			else {
				convertedValue = convertedNumeric;
			}
		}
		return convertedValue;
	}

	/**
	 * @param dataConversionService the dataConversionService to set
	 */
	public void setDataConversionService(DataConversionService dataConversionService) {
		this.dataConversionService = dataConversionService;
	}

}
