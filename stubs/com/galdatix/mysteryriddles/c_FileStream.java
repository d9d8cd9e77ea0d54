// Stand-in for the engine's file stream (brl.filestream FileStream): "monkey://internal/..." paths
// live in the storage folder (BBGame.Game().PathToFilePath, which also makes their folder). Modes
// "r" (the file must exist) and "w" (created or emptied); Open gives null when the file cannot be
// opened.
package com.galdatix.mysteryriddles;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class c_FileStream {
	RandomAccessFile m_file = null;

	public static c_FileStream m_Open(String t_path, String t_mode) {
		String t_filePath = BBGame.Game().PathToFilePath(t_path);
		if (t_filePath == null || t_filePath.length() == 0) {
			return null;
		}
		File t_f = new File(t_filePath);
		try {
			RandomAccessFile t_raf;
			if (t_mode.compareTo("r") == 0) {
				if (!t_f.isFile()) {
					return null;
				}
				t_raf = new RandomAccessFile(t_f, "r");
			} else if (t_mode.compareTo("w") == 0) {
				t_raf = new RandomAccessFile(t_f, "rw");
				t_raf.setLength(0);
			} else {
				// Modes other than "r" and "w" give null here, including the engine's update mode
				// "u", which the engine's FileStream opens for reading and writing.
				return null;
			}
			c_FileStream t_stream = new c_FileStream();
			t_stream.m_file = t_raf;
			return t_stream;
		} catch (IOException t_e) {
			return null;
		}
	}

	/** The language's encodings: "ascii", else UTF-8 ("utf8"); also used by c_HttpRequest. */
	static Charset m_Charset(String t_encoding) {
		if (t_encoding != null && t_encoding.compareTo("ascii") == 0) {
			return StandardCharsets.US_ASCII;
		}
		return StandardCharsets.UTF_8;
	}

	/** Reads from the current position to the end of the file. */
	public final String p_ReadString2(String t_encoding) {
		if (m_file == null) {
			return "";
		}
		try {
			long t_left = m_file.length() - m_file.getFilePointer();
			byte[] t_bytes = new byte[(int) Math.max(0, t_left)];
			m_file.readFully(t_bytes);
			return new String(t_bytes, m_Charset(t_encoding));
		} catch (IOException t_e) {
			return "";
		}
	}

	public final int p_WriteString(String t_value, String t_encoding) {
		if (m_file == null) {
			return 0;
		}
		try {
			m_file.write(t_value.getBytes(m_Charset(t_encoding)));
		} catch (IOException t_e) {
			throw new RuntimeException("FileStream write failed", t_e);
		}
		return 0;
	}

	public final int p_Close() {
		if (m_file != null) {
			try {
				m_file.close();
			} catch (IOException t_e) {
			}
			m_file = null;
		}
		return 0;
	}
}
