// Stand-in for the engine's HTTP request (brl.httprequest HttpRequest): a real request made with
// java.net.HttpURLConnection on a background thread (it honours -Dhttp.proxyHost/-Dhttp.proxyPort);
// the completion is delivered on the game thread by bb_asyncevent.g_UpdateAsyncEvents().
package com.galdatix.mysteryriddles;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

class c_HttpRequest {
	String m_method = "";
	String m_url = "";
	c_IOnHttpRequestComplete m_onComplete = null;
	String m_response = "";
	int m_status = 0;

	static final int CONNECT_TIMEOUT_MS = 15000;
	static final int READ_TIMEOUT_MS = 30000;

	public final c_HttpRequest m_HttpRequest_new2(String t_method, String t_url, c_IOnHttpRequestComplete t_onComplete) {
		this.m_method = t_method;
		this.m_url = t_url;
		this.m_onComplete = t_onComplete;
		return this;
	}

	public final int p_Send() {
		m_Start(null, null, null);
		return 0;
	}

	public final int p_Send2(String t_data, String t_mimeType, String t_encoding) {
		m_Start(t_data, t_mimeType, t_encoding);
		return 0;
	}

	/** The response body; "" until the request has completed. */
	public final String p_ResponseText() {
		return m_response;
	}

	/** The HTTP status; 0 until completion, and 0 when the request failed. */
	public final int p_Status() {
		return m_status;
	}

	private void m_Start(final String t_data, final String t_mimeType, final String t_encoding) {
		final String t_method = m_method;
		final String t_url = m_url;
		final Object t_run = bb_asyncevent.m_Run();
		Thread t_thread = new Thread(new Runnable() {
			public void run() {
				int t_status = 0;
				String t_text = "";
				HttpURLConnection t_con = null;
				try {
					t_con = (HttpURLConnection) new URL(t_url).openConnection();
					t_con.setConnectTimeout(CONNECT_TIMEOUT_MS);
					t_con.setReadTimeout(READ_TIMEOUT_MS);
					t_con.setRequestMethod(t_method);
					t_con.setInstanceFollowRedirects(true);
					if (t_data != null) {
						byte[] t_body = t_data.getBytes(c_FileStream.m_Charset(t_encoding));
						t_con.setDoOutput(true);
						if (t_mimeType != null && t_mimeType.length() > 0) {
							t_con.setRequestProperty("Content-Type", t_mimeType);
						}
						t_con.setFixedLengthStreamingMode(t_body.length);
						OutputStream t_out = t_con.getOutputStream();
						try {
							t_out.write(t_body);
						} finally {
							t_out.close();
						}
					}
					int t_code = t_con.getResponseCode();
					InputStream t_in = t_code >= 400 ? t_con.getErrorStream() : t_con.getInputStream();
					byte[] t_bytes = new byte[0];
					if (t_in != null) {
						try {
							t_bytes = t_in.readAllBytes();
						} finally {
							t_in.close();
						}
					}
					t_text = new String(t_bytes, StandardCharsets.UTF_8);
					t_status = t_code < 0 ? 0 : t_code;
				} catch (IOException | RuntimeException t_e) {
					t_status = 0;
					t_text = "";
				} finally {
					if (t_con != null) {
						t_con.disconnect();
					}
				}
				final int t_finalStatus = t_status;
				final String t_finalText = t_text;
				bb_asyncevent.m_Post(t_run, new Runnable() {
					public void run() {
						m_status = t_finalStatus;
						m_response = t_finalText;
						if (m_onComplete != null) {
							m_onComplete.p_OnHttpRequestComplete(c_HttpRequest.this);
						}
					}
				});
			}
		}, "HttpRequest " + t_method + " " + t_url);
		t_thread.setDaemon(true);
		t_thread.start();
	}
}
