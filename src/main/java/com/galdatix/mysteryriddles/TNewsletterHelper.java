/*
 * Checks and sets newsletter sign-up over HTTP. init sets the multipart boundary and init3 stores
 * the device id and the two URLs, so both must run before any request is sent.
 * checkSubscriptionStatus sends a GET and singUp sends a hand-built multipart POST. Both register
 * this object as the listener, and p_OnHttpRequestComplete routes each finished request to its
 * handler by comparing it with the stored request objects. The GET result is kept in
 * subscriptionStatus for callers to poll. The POST result is passed as a code to the callback
 * given to singUp.
 */
package com.galdatix.mysteryriddles;

class TNewsletterHelper implements c_IOnHttpRequestComplete
{
	/**
	 * Stays 0 until the first GET finishes, then onGetRequestComplete sets it to 1, 2 or 3.
	 */
	int subscriptionStatus = 0;
	/**
	 * The same value goes into every part separator and into the Content-Type header, so the two
	 * always match.
	 */
	String boundary = "";
	String udid = "";
	String getUrl = "";
	String postUrl = "";
	c_HttpRequest getRequest = null;
	IOnSingUpRequestComplete onPostRequestComplete = null;
	c_HttpRequest postRequest = null;
	
	/**
	 * singUp reads boundary, so this must run first or the body and header use an empty boundary.
	 */
	public final TNewsletterHelper init() { subscriptionStatus = 0;boundary = "-----------------------------23281168279961";return this; }
	
	public final int init3( String udid,String getUrl,String postUrl ){
		this.udid = udid;
		this.getUrl = getUrl;
		this.postUrl = postUrl;
		return 0;
	}
	
	public final int getSubscriptionStatus(){
		return subscriptionStatus;
	}
	
	public final int checkSubscriptionStatus(){
		// The device id is joined into the query as "aid" exactly as given, with nothing added or
		// escaped.
		getRequest = new c_HttpRequest().m_HttpRequest_new2("GET",getUrl + "?aid=" + udid,this);
		getRequest.p_Send();
		return 0;
	}
	
	// Builds a multipart/form-data body by hand and posts it to the sign-up URL.
	public final int singUp( String name,String email,String list,IOnSingUpRequestComplete onRequestComplete ){
		this.onPostRequestComplete = onRequestComplete;
		String data = "";
		data += "--" + boundary + "\r\n";
		data += "Content-Disposition: form-data; name=\"name\"\r\n";
		data += "\r\n";
		data += name + "\r\n";
		data += "--" + boundary + "\r\n";
		data += "Content-Disposition: form-data; name=\"email\"\r\n";
		data += "\r\n";
		data += email + "\r\n";
		data += "--" + boundary + "\r\n";
		data += "Content-Disposition: form-data; name=\"AdvertisingID\"\r\n";
		data += "\r\n";
		data += udid + "\r\n";
		data += "--" + boundary + "\r\n";
		data += "Content-Disposition: form-data; name=\"list\"\r\n";
		data += "\r\n";
		data += list + "\r\n";
		data += "--" + boundary + "\r\n";
		data += "Content-Disposition: form-data; name=\"boolean\"\r\n";
		data += "\r\n";
		data += "true\r\n";
		// The final delimiter ends in "--", which closes the multipart body after the five fields.
		data += "--" + boundary + "--\r\n";
		data += "\r\n";
		postRequest = new c_HttpRequest().m_HttpRequest_new2("POST",postUrl,this);
		postRequest.p_Send2(data,"multipart/form-data; boundary="+boundary,"utf8");
		return 0;
	}
	
	// Status: 1 = registered, 2 = not registered, 3 = unknown response.
	public final int onGetRequestComplete(){
		String text = getRequest.p_ResponseText();
		if ( text.compareTo("registered")==0 ){
			subscriptionStatus = 1;
		}else if ( text.compareTo("not_registered")==0 ){
			subscriptionStatus = 2;
		}else{
			subscriptionStatus = 3;
		}
		return 0;
	}
	
	// Result codes: 1 = success, 2 = invalid email, 3 = error, 4 = already subscribed.
	public final int onPostRequestComplete(){
		bb_std_lang.print(postRequest.p_ResponseText());
		// A status of 0 goes straight to code 3 without reading the body.
		if ( postRequest.p_Status()!=0 ){
			String text = postRequest.p_ResponseText();
			if ( text.compareTo("Invalid email address.")==0 ){
				onPostRequestComplete.onSingUpRequestComplete(2);
			}else if ( text.compareTo("1")==0 ){
				onPostRequestComplete.onSingUpRequestComplete(1);
			}else if ( text.compareTo("Already subscribed.")==0 ){
				onPostRequestComplete.onSingUpRequestComplete(4);
			}else{
				onPostRequestComplete.onSingUpRequestComplete(3);
			}
		}else{
			onPostRequestComplete.onSingUpRequestComplete(3);
		}
		return 0;
	}	
	
	@Override
	public final void p_OnHttpRequestComplete( c_HttpRequest req ){
		// Requests are matched by identity, so if a newer request replaces the field, the older
		// one's completion matches neither branch and is dropped.
		if ( req==getRequest ){
			onGetRequestComplete();
		}
		if ( req==postRequest ){
			onPostRequestComplete();
		}
	}
	
	static TNewsletterHelper instance;
}
