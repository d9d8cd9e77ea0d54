// Stand-in for the target's native extensions (BBMonkeyGame on Android): Chartboost ads and Flurry
// analytics only print (and record) what they would show or log; the device id is a random id made
// once and kept in the storage folder; expansion files are recorded and never downloaded (the data
// ships in the resources).
package com.galdatix.mysteryriddles;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

class BBMonkeyGame {
	/** Where the device id is kept, inside the storage folder. */
	static final String ANDROID_ID_PATH = "monkey://internal/.android_id";

	/** Every ad and analytics call, in order ("ChartboostShowInterstitial", "FlurryLogEvent: use hint" ...). */
	static final List<String> m_calls = new ArrayList<String>();

	private static synchronized void m_Record(String t_call) {
		m_calls.add(t_call);
		System.out.println("[BBMonkeyGame] " + t_call);
	}

	/** A copy of the recorded calls. */
	static synchronized List<String> m_Calls() {
		return new ArrayList<String>(m_calls);
	}

	static synchronized void m_ClearCalls() {
		m_calls.clear();
	}

	public static void ChartboostInit(String t_appId, String t_appSignature) {
		m_Record("ChartboostInit");
	}

	public static void ChartboostCacheInterstitial() {
		m_Record("ChartboostCacheInterstitial");
	}

	public static void ChartboostCacheMoreApps() {
		m_Record("ChartboostCacheMoreApps");
	}

	public static void ChartboostShowInterstitial() {
		m_Record("ChartboostShowInterstitial");
	}

	public static void ChartboostShowMoreApps() {
		m_Record("ChartboostShowMoreApps");
	}

	public static void FlurryLogEvent(String t_event) {
		m_Record("FlurryLogEvent: " + t_event);
	}

	public static void SetExpansionFile(int t_version, long t_size, String t_key) {
		m_Record("SetExpansionFile: version " + t_version + ", size " + t_size);
	}

	public static boolean ExpansionFileDownloadInProgress() {
		return false;
	}

	/** 16 lower-case hex digits, made once per storage folder and kept there. */
	public static synchronized String GetAndroidId() {
		String t_path = BBGame.Game().PathToFilePath(ANDROID_ID_PATH);
		File t_file = new File(t_path);
		String t_id = null;
		try {
			if (t_file.isFile()) {
				t_id = new String(Files.readAllBytes(t_file.toPath()), StandardCharsets.US_ASCII).trim();
				if (!t_id.matches("[0-9a-f]{16}")) {
					t_id = null;
				}
			}
			if (t_id == null) {
				byte[] t_bytes = new byte[8];
				new SecureRandom().nextBytes(t_bytes);
				StringBuilder t_sb = new StringBuilder();
				for (byte t_b : t_bytes) {
					t_sb.append(String.format("%02x", t_b & 0xff));
				}
				t_id = t_sb.toString();
				Files.write(t_file.toPath(), t_id.getBytes(StandardCharsets.US_ASCII));
			}
		} catch (IOException t_e) {
			throw new RuntimeException("GetAndroidId: cannot keep the device id in " + t_path, t_e);
		}
		return t_id;
	}
}
