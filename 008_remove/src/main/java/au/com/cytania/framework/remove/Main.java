/*
 * Command-line entry point that runs the uninstall only when given exactly three arguments and
 * prints its result message; any other count prints an error instead.
 */
package au.com.cytania.framework.remove;

import au.com.cytania.framework.remove.services.DeleteService;

import java.io.IOException;

public class Main {

	public Main(String[] args) {
		if (args.length == 0) {
			System.out.println("Error, expected three parameters");
		} else if (args.length == 3) {
			try {
				String result = new DeleteService(args).uninstall();
				System.out.println(result);
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		} else {
			System.out.println("Error, expected three parameters");
		}
	}

	public static void main(String args[]) {
		new Main(args);
	}

}
