/*
 * Stand-in for the engine's native game object (BBGame):
 * the singleton that maps monkey://internal/ paths into the storage folder, keeps the saved state
 * there, and reads data files from the classpath resources (the game's data folder).
 * The storage folder is the system property mysteryriddles.home, else ~/.mysteryriddles; it is
 * read on each use and created when needed.
 */
package com.galdatix.mysteryriddles;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class BBGame{
	static final String INTERNAL="monkey://internal/";
	static final String DATA="monkey://data/";
	static final String STATE_FILE="state.txt";
	static BBGame _game;

	public static BBGame Game(){
		if(_game==null){
			_game=new BBGame();
		}
		return _game;
	}

	File StorageFolder(){
		String t_home=System.getProperty("mysteryriddles.home");
		File t_dir=(t_home!=null && t_home.length()!=0)?new File(t_home):new File(System.getProperty("user.home"),".mysteryriddles");
		t_dir.mkdirs();
		return t_dir;
	}

	// monkey://internal/name -> a file in the storage folder; another monkey:// path -> ""; a plain path is kept
	public String PathToFilePath(String t_path){
		if(t_path.startsWith(INTERNAL)){
			File t_file=new File(StorageFolder(),t_path.substring(INTERNAL.length()));
			File t_parent=t_file.getParentFile();
			if(t_parent!=null){
				t_parent.mkdirs();
			}
			return t_file.getPath();
		}
		if(t_path.startsWith("monkey://")){
			return "";
		}
		return t_path;
	}

	int SaveState(String t_state){
		try{
			Files.write(new File(StorageFolder(),STATE_FILE).toPath(),t_state.getBytes(StandardCharsets.UTF_8));
			return 0;
		}catch(IOException t_e){
			System.err.println("SaveState failed: "+t_e);
			return -1;
		}
	}

	String LoadState(){
		File t_file=new File(StorageFolder(),STATE_FILE);
		if(!t_file.isFile()){
			return "";
		}
		try{
			return new String(Files.readAllBytes(t_file.toPath()),StandardCharsets.UTF_8);
		}catch(IOException t_e){
			return "";
		}
	}

	// A data file (a path relative to src/main/resources) from the classpath, or null when missing
	InputStream OpenInputStream(String t_path){
		if(t_path.startsWith(DATA)){
			t_path=t_path.substring(DATA.length());
		}
		while(t_path.startsWith("/")){
			t_path=t_path.substring(1);
		}
		return BBGame.class.getClassLoader().getResourceAsStream(t_path);
	}

	boolean ResourceExists(String t_path){
		try(InputStream t_in=OpenInputStream(t_path)){
			return t_in!=null;
		}catch(IOException t_e){
			return false;
		}
	}

	String LoadString(String t_path){
		try(InputStream t_in=OpenInputStream(t_path)){
			if(t_in==null){
				return "";
			}
			return new String(t_in.readAllBytes(),StandardCharsets.UTF_8);
		}catch(IOException t_e){
			return "";
		}
	}
}
