/*
 * Reads and writes files inside a velo folder at the external storage root. Each operation first
 * asks getSDPATH for that root, which is empty when storage is not mounted. The writers then skip
 * all work and report failure, while the readers go on and look up /velo/<name> from the
 * filesystem root. Strings travel through writeByte and getPathArray, bitmaps through writeBitmap
 * and getFileBitmap, and getMapList parses a stored text file of {key=value, ...} records into
 * maps.
 */
package com.sy.life.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QE_ManageSD {
	/**
	 * Set true only while writeBitmap writes a PNG and reset in its finally block; writeByte uses
	 * a local flag of the same name instead.
	 */
	public static boolean use = false;
	 /**
	  * Joined between the storage root and every name, so names are relative to <root>/velo/ and
	  * may include one subfolder made by createFile.
	  */
	 private static final String FILE_NAME = "/velo/";
	 
	 /**
	  * 获取SD卡根路径，失败返回空字符传
	  * @return
	  */
	    private static String getSDPATH() {
	       String sdDir = "";
	       // Only MEDIA_MOUNTED counts as available; a read-only or absent card yields the empty
	       // root.
	       boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   
	       if (sdCardExist) {   
	    	   sdDir = Environment.getExternalStorageDirectory().toString();
	       } else {
	    	   System.out.println("com.tools.QE_ManageSD ---> not find SD");
	       }
	       return sdDir;
	    }
	    
	    
	    /**
	     * 在SD卡里面创建文件夹
	     * @param name 名称
	     */
	    public static void createFile(String name){
	    	String path = getSDPATH();
	    	// Creates velo before the named folder because mkdir does not create missing parents.
	    	if (path.length() > 0) {
	    		File qeOne = new File(path+FILE_NAME);
				if(!qeOne.exists()) qeOne.mkdir();
				File qeOne2 = new File(path+FILE_NAME+name);
				if(!qeOne2.exists()) qeOne2.mkdir();
	    	}
	    }
	    
	    /**
	     * 在SD卡根目录下的velo文件夹中写入字符串文件
	     * @param name 名称
	     * @param value 值
	     * @return true为成功
	     */
	    public static boolean writeString(String name, String value){
	    	// A null value returns false without touching storage; getBytes uses the default
	    	// charset, the same one getPath decodes with.
	    	if(value == null){
	    		return false;
	    	}
	    	return writeByte(name, value.getBytes());
	    }
	    /**
	     * 在SD卡根目录下的velo文件夹中写入字节文件
	     * @param name 名称
	     * @param data 字节数组
	     * @return true为成功
	     */
	    public static boolean writeByte(String name, byte [] data){
	    	// Becomes true only after the write, flush and close all succeed, so unmounted storage
	    	// or any IOException returns false.
	    	boolean use = false;
	    	String path = getSDPATH();
	    	if(path.length() > 0){
	    		File qeOne = new File(path+FILE_NAME);
				if(!qeOne.exists()) qeOne.mkdir();
				try{
					File qeTwo = new File(path+FILE_NAME+name);
					if(!qeTwo.exists()){
						qeTwo.createNewFile();
					}
					// Opening the stream truncates an existing file, so each write replaces the
					// old content.
					FileOutputStream fos = new FileOutputStream(qeTwo);
					try {
						fos.write(data, 0, data.length);
						fos.flush();
					} finally {
						fos.close();
					}
					use = true;
				}catch(FileNotFoundException e){
				    e.printStackTrace();
				}catch(IOException e){
				    e.printStackTrace();
				}
	    	}
	    	return use;
	    }
	    /**
	     * 获取指定文件
	     * @param name  名称
	     * @return  String ，获取到空则为空字符穿
	     */
	    public static String getPath(String name){
	    	String sBuffer = "";
	    	byte [] temp = getPathArray(name);
	    	if(temp != null){
	    		// A missing or unreadable file gives the empty string, so callers cannot tell it
	    		// apart from an empty file.
	    		sBuffer = new String(temp);
	    	}
	      	return sBuffer;
	      }
	    public static byte [] getPathArray(String name){
	    	byte[] buffer = null;
	    	String path = getSDPATH();
	    	System.out.println(path+FILE_NAME+name);
	    	File qeOne = new File(path+FILE_NAME+name);
	      	if(qeOne.exists()){
		        try {
		        	FileInputStream fis = new FileInputStream(qeOne); 
		        	try {
		        		byte[] data = new byte[fis.available()];
		        		fis.read(data);
		        		buffer = data;
		        	} finally {
		        		fis.close();
		        	}
		        } catch (FileNotFoundException e) {
		        	e.printStackTrace();
		        } catch (IOException e) {
		        	e.printStackTrace();
		        }
	      }
	    	// Null when the file is absent or reading throws.
	    	return buffer;
	    }
    /**
     * 从SD卡获取图片
     * @param name 名称
     * @return Bitmap空为没有获取到
     */
    public static Bitmap getFileBitmap(String name){
    	Bitmap photo = null;
    	String path = getSDPATH();
    	File qeOne = new File(path+FILE_NAME+name);
      	if(qeOne.exists()){
	        try {
	        	FileInputStream fis = new FileInputStream(qeOne); 
	        	try {
	        		byte[] buffer = new byte[fis.available()];
	        		fis.read(buffer);
	        		// decodeByteArray returns null for bytes it cannot decode, so photo is null
	        		// for bad data as well as for a missing file.
	        		photo = toBitmap(buffer);
	        	} finally {
	        		fis.close();
	        	}
	        } catch (FileNotFoundException e) {
	        	e.printStackTrace();
	        } catch (IOException e) {
	        	e.printStackTrace();
	        }
          }
    	return photo;
    }
    /**
     * 把getFileBitmap获取到的内容转换为Bitmap
     * @param bytes
     * @return
     */
    private static Bitmap toBitmap(byte[] bytes) {
    		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
   	}
    
    
    /**
     * 将Bitmap写入到SD卡
     * @param name 名称
     * @param mBitmap 图片
     * @return file
     */
    public static Map<String,File> writeBitmap(String name,Bitmap mBitmap) {
    	// The result is null for a null bitmap, an empty map when storage is unmounted or writing
    	// throws, and a one-entry map from name to the written File on success.
    	Map<String,File> map = new HashMap<String,File>();
    	if(mBitmap == null){
    		map = null;
    	}else{
    	String path = getSDPATH();
    	if(path.length() > 0){
    		File qeOne = new File(path+FILE_NAME);
			if(!qeOne.exists()) qeOne.mkdir();
			try {
				 QE_ManageSD.use = true;
				File f = new File(path+FILE_NAME+name); 
				// An existing file is kept here, and the stream opened next truncates it before
				// the PNG is written.
				f.createNewFile();
				FileOutputStream fOut = null;
				fOut = new FileOutputStream(f);
				try {
					// PNG is lossless, so the quality value does not change the output.
					mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut); 
				} finally {
					fOut.close();
				}
				 QE_ManageSD.use = false;
				map.put(name, f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Resets the flag even when compress or close throws, so it never stays true after
				// a failure.
				QE_ManageSD.use = false;
			}
    	}
	}
	return map;
   }
    
   /**
    * 获取SD卡字符串例如：   img={imgId=1, img=sdcard/qeshiguo/img/img=0.jpg, cpu=12, place=(100.2),(234.2), nub=23, time=2011年11月21日12时30分20秒},
*		      	  {imgId=2, img=sdcard/qeshiguo/img/img=4.jpg, cpu=11, place=(100.2),(234.2), nub=343, time=2011年11月21日12时30分20秒}
    * @param name 名称
    * @return ArrayList<HashMap<String,String>>
    */
    public static ArrayList<HashMap<String, String>> getMapList(String name){
    	ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
        // Loads the whole file as text, then takes the text between the next { and the first }
        // after it as one record and drops everything up to that }. Example: {x=1, y=2} gives one
        // map with x mapped to 1 and y mapped to 2.
        String tmpStr = QE_ManageSD.getPath(name);
        System.out.println(tmpStr);
        if(tmpStr.length()>0){
	        while(tmpStr.indexOf("{") != -1){
	        	HashMap<String, String> map = new HashMap<String, String>();
	        	// Each { needs a later }; without one, indexOf returns -1 and substring throws
	        	// StringIndexOutOfBoundsException, and a nested } ends the record early.
	        	String str = tmpStr.substring(tmpStr.indexOf("{")+1,tmpStr.indexOf("}"));
	        	// The key runs up to the first =; once no = is left, the loop ends and any
	        	// trailing text is dropped.
	        	while(str.indexOf("=") != -1){
	        		String s_key;
		        	String s_value;
	        		s_key = str.substring(0,str.indexOf("="));
	        		// Commas inside a value are kept: a comma ends the value only if an = appears
	        		// before the next comma, so place=(100.2),(234.2) stays whole.
	        		int sep = nextSeparator(str);
	        		if(sep != -1){
	        			s_value = str.substring(str.indexOf("=")+1,sep);
	        			str = str.substring(sep+1,str.length());
	        		}else{
	        			s_value = str.substring(str.indexOf("=")+1,str.length());
	        			str = "";
	        		}
	        		// Keys and values are trimmed, and a repeated key keeps its last value because
	        		// put overwrites.
	        		map.put(s_key.trim(), s_value.trim());
	        	}
	        	mapList.add(map);
	        	tmpStr = tmpStr.substring(tmpStr.indexOf("}")+1,tmpStr.length());
	        }
        }
    return mapList;
    }

    /**
     * Returns the first comma after the first = that is followed by another = before any later
     * comma, or -1 if the rest is one value. Trace on place=(1),(2), nub=3: the comma at 9 has the
     * next comma at 13 before the = at 18, so the search moves to 13; no comma follows, so 13 is
     * returned and the value is (1),(2). With x=1, y there is no later =, so -1 makes 1, y the
     * value.
     */
    private static int nextSeparator(String str) {
    	int i = str.indexOf(",", str.indexOf("="));
    	while (i != -1) {
    		int eq = str.indexOf("=", i + 1);
    		int next = str.indexOf(",", i + 1);
    		if (eq == -1) return -1;
    		if (next == -1 || eq < next) return i;
    		i = next;
    	}
    	return -1;
    }
}
