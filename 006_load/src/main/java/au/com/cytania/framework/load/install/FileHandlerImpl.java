package au.com.cytania.framework.load.install;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.prefs.TafIni;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Installs files from a source location to a destination location.
 */

public class FileHandlerImpl extends AbstractHandler implements FileHandler
{
	/**
	 * Must be set through setIni before install or uninstall is called.
	 */
	private TafIni ini;


	public void install()
	{
		File installLog = getInstallLog();
        String tmp = ini.getTempPath();
        File nfile = new File(tmp);
		// The root comes first and each directory comes before its contents, so directories are
		// created before files are copied into them.
		List<String> tempFileNames = readStructure(nfile);
		// The temp path's length is the prefix cut from each entry. For example, temp "C:\tmp" (6
		// chars) and entry "C:\tmp\a\b.txt" give "\a\b.txt", which becomes "D:\store\a\b.txt" for
		// data store "D:\store". The root itself maps to the data store.
		List<String> installLogEntries = writeStructure(tmp.length(), tempFileNames, ini.getDataStorePath());
		writeLog(installLog, installLogEntries);
	}


    /**
     * Builds a list of filenames from the given file. Reads recursively if directories exist.
     */

    private List<String> readStructure(File file)
	{
		List<String> list = new ArrayList<String>();
		list.add(file.getAbsolutePath());

		if (file.isDirectory())
		{
			String[] children = file.list();

			for (int i = 0; i < children.length; i++)
			{
				list.addAll(readStructure(new File(file, children[i])));
			}

			return list;
		}
		else
		{
			return list;
		}
    }


	/**
	 * Creates a list of filenames that are to be written to the filesystem.
	 *
	 * @param inL contains the files to write
	 */

	private List<String> writeStructure(int initialLenght, List<String> inL, String dataStore)
	{
		List<String> outL = new ArrayList<String>();

		for (Iterator<String> i = inL.iterator(); i.hasNext(); )
		{
			String fn = i.next();
			String outFn = new StringBuilder(dataStore).append(fn.substring(initialLenght)).toString();

			File inFile = new File(fn);
			File outFile = new File(outFn);

			// Anything that is not a regular file, including a path that no longer exists, is
			// treated as a directory.
			if (inFile.isFile())
			{
				FileChannel source = null;
				FileChannel destination = null;

				try
				{
					source = new FileInputStream(inFile).getChannel();
					// An existing destination file is truncated and overwritten.
					destination = new FileOutputStream(outFile).getChannel();

					destination.transferFrom(source, 0, source.size());

					// Only copied files are logged, so uninstall deletes files only, never
					// directories.
					outL.add(formatString("installed", new Object[] {outFn}));
				}
				catch (IOException ioe)
				{
					throw new FrameworkErrorException(ioe);

				}
				finally
				{
					try
					{
						if (source != null)
						{
							source.close();
						}

						if (destination != null)
						{
							destination.close();
						}
					}
					catch (IOException ioe)
					{
						throw new FrameworkErrorException(ioe);
					}
				}
			}
			else
			{
				// The exists check is needed because mkdirs returns false for a directory that is
				// already there.
				if (!outFile.exists() && !outFile.mkdirs())
				{
					throw new FrameworkErrorException(formatString("no_create", new Object[] {outFile.getAbsolutePath()}));
				}
			}
		}

		// The connection settings the administration and the single user installation write into
		// the application folder, so that uninstall deletes them too.
		outL.add(formatString("hibernate", new Object[] {ini.getApplicationPath()}));
		outL.add(formatString("hibernate_ext", new Object[] {ini.getApplicationPath()}));

		return outL;
	}


	/**
	 * Writes the given List of Strings to the given File.
	 *
	 * @param f        the file to write to
	 * @param filelist the file names to write to file
	 */

	private void writeLog(File f, List<String> filelist)
	{
		BufferedWriter bfw = null;

		try
		{
			// Any earlier log is overwritten, not appended to.
			bfw = new BufferedWriter(new FileWriter(f));

			for (Iterator<String> i = filelist.iterator(); i.hasNext(); )
			{
				String s = i.next();
				bfw.write(s.concat("\n"));
			}

		}
		catch (IOException ioe)
		{
			throw new FrameworkErrorException(ioe);
		}
		finally
		{
			try
			{
				if (bfw != null)
				{
					bfw.close();
				}
			}
			catch (IOException ioe)
			{
				throw new FrameworkErrorException(ioe);
			}
		}
	}


	public void uninstall()
	{
		// Files

		File f = getInstallLog();
		List<String> fileList = getFilesToDelete(f);
		f = getUninstallLog();
		writeLog(f, fileList);

		// Directories

		f = new File(ini.getLogPath());
		deleteDirectories(f);
	}


	private File getInstallLog()
	{
		return new File(new StringBuilder(ini.getLogPath()).append("\\").append("install.log").toString());
	}


	private File getUninstallLog()
	{
		return new File(new StringBuilder(ini.getLogPath()).append("\\").append("uninstall.log").toString());
	}


	/**
	 * Deletes the files listed in the install log.
	 *
	 * @param f the file to read from
	 * @return messages telling which of the installed files were deleted
	 */

	private List<String> getFilesToDelete(File f)
	{
		// Only lines starting with this resolved message count as entries. The rest of the line,
		// trimmed, is the path.
		String prefix = formatString("install");
		int offset = prefix.length();
		List<String> fileList = new ArrayList<String>();
		BufferedReader bufferedReader = null;

		try
		{
			bufferedReader = new BufferedReader(new FileReader(f));
			String filePath;

			for (filePath = bufferedReader.readLine(); filePath != null; filePath = bufferedReader.readLine())
			{
				if (filePath.startsWith(prefix))
				{
					// This must be one of our files, although it might not exist (anymore).
					filePath = filePath.substring(offset).trim();
					File toDeleteFile = new File(filePath);

					// A missing or locked file is recorded as not deleted rather than failing the
					// whole uninstall.
					if (toDeleteFile.delete())
					{
						fileList.add(formatString("deleted_file", new Object[] {filePath}));
					}
					else
					{
						fileList.add(formatString("no_delete_file", new Object[] {filePath}));
					}
				}
			}
		}
		catch (FileNotFoundException fnfe)
		{
			throw new FrameworkErrorException(fnfe);
		}
		catch (IOException ioe)
		{
			throw new FrameworkErrorException(ioe);
		}
		finally
		{
			try
			{
				if (bufferedReader != null)
				{
					bufferedReader.close();
				}
			}
			catch (IOException ioe)
			{
				throw new FrameworkErrorException(ioe);
			}
		}

		return fileList;
	}


	/**
	 * @param dir A file of the pathname
	 * @return true if the directory was successfully deleted.
	 */

	public boolean deleteDirectories(File dir)
	{
		// Files are never deleted here. A directory is removed only if it is empty once its
		// subdirectories are gone.
		if (dir.isDirectory())
		{
			String[] children = dir.list();

			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteDirectories(new File(dir, children[i]));

				if (success)
				{
					formatString("deleted_directory", new Object[] {dir.getAbsolutePath()});
				}
			}

			// Only succeeds if the directory is now empty
			if (dir.delete())
			{
				formatString("deleted_directory", new Object[] {dir.getAbsolutePath()});
				return true;
			}
			else
			{
				formatString("no_delete_directory", new Object[] {dir.getAbsolutePath()});
			}
		}

		// Also returned for plain files and for directories that are still non-empty.
		return false;
	}


	public void setIni(TafIni ini)
	{
		this.ini = ini;
	}
}
