/*
 * Stream and text helpers: splitting a delimited line while honouring double quotes, opening the
 * first zip entry, copying streams and reading a whole stream as a string. Failures are rethrown
 * unwrapped through sneakyThrow.
 */
package com.dradedex.dict.hanviet.data;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class ZipUtils
{
	private final static String TAG = AssetDatabaseHelper.class.getSimpleName();
	
	
	public static List<String> splitCsvLine( String line, char delim )
    {
    	
        List<String> temp = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        
        char[] arr = line.toCharArray();
        boolean inQuotes = false;
        
		// Quotes toggle the in-quotes state and stay in the token; with a comma, a, "b,c" ,d gives
		// a, "b,c" and d after trimming.
		for(int i=0; i < line.length(); i++) {
			if (arr[i]=='"') {
				if (inQuotes == false)
				{
					inQuotes = true;
				} else {
					inQuotes = false;
				}
			}
			if ((arr[i]==delim)&&(inQuotes==false))
            {
                temp.add(sb.toString().trim());			// add token 
                sb = new StringBuilder();				// start work on next token
            }
            else
            {
                sb.append(arr[i]);

            }
		}
        
        // A trailing delimiter adds no empty last token, but a,, still yields a and one empty
        // token.
        if (sb.length() > 0) {
            temp.add(sb.toString().trim());
        }
        
        return temp;
    }
	
	public static ZipInputStream openZipEntry(InputStream is)
	{
		try
		{
			ZipInputStream zip_input = new ZipInputStream(is);
			ZipEntry entry = zip_input.getNextEntry();
			if (entry!=null) {
				Log.w(TAG, "extracting file: '" + entry.getName() + "'...");
			} else {
				// Null means the archive has no entries; otherwise the stream sits at the first
				// entry's data.
				zip_input = null;		// unable to retrieve entry
			}
			
			return zip_input;
		}
		catch (Throwable e)
		{
			throw ZipUtils.<RuntimeException>sneakyThrow(e);
		}
	}
	
	public static void copyStream(InputStream fileInputStream, OutputStream fileOutputStream)
	{
		try
		{
			byte buffer[] = new byte[1024];
			int size = 0;
			while ((size = fileInputStream.read(buffer)) > 0)
			{
				fileOutputStream.write(buffer, 0, size);
			}
			fileOutputStream.flush();
			// Both streams are closed after a full copy, so callers must not reuse them.
			fileOutputStream.close();
			fileInputStream.close();
		}
		catch (Throwable e)
		{
			throw ZipUtils.<RuntimeException>sneakyThrow(e);
		}
	}
	
	public static String readAll(InputStream in)
	{
		// The \A pattern matches only at input start, so next returns the whole stream; an empty
		// stream makes next throw.
		Scanner s = new Scanner(in).useDelimiter("\\A");
		return s.next();

	}

	// Rethrows the original exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is unchecked and erased, so nothing is converted and the method always throws;
		// the return type only lets callers write throw.
		throw (T) thrown;
	}
}
