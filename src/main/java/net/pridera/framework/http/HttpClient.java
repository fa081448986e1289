/*
 * Sends GET and POST requests with form-encoded parameters over HttpURLConnection and returns the
 * status code and body as an HttpResponse. Both public methods first check network availability,
 * throwing NoNetworkException, then open a connection with 20-second connect and read timeouts.
 * They read the whole response into memory, using the error stream for any status other than 200.
 * URL, timeout and I/O failures are mapped to ErrorCodeException or TimeoutException. encodeParams
 * builds both the GET query string and the POST body, and the class keeps no state between calls.
 */
package net.pridera.framework.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.NoNetworkException;
import net.pridera.framework.exception.TimeoutException;
import net.pridera.framework.util.BaseApplication;
import net.pridera.framework.util.Logger;
import net.pridera.framework.util.NetworkUtils;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Handles generic request/ response logic over HTTP and HTTPS connections for
 * backend services usage.
 *
 */
public final class HttpClient {
	
	/**
	 * Defines the timeout of the <code>HttpClient</code> for connection the
	 * remote server.
	 */
	private static final int CONNECTION_TIMEOUT = 20000;
	
	/**
	 * Defines the timeout of the <code>HttpClient</code> for reading from the
	 * connection created before.
	 */
	private static final int READ_TIMEOUT = 20000;
	
	/**
	 * Download buffer.
	 */
	private static final int BUFFER_SIZE = 4096;
	
	
	/**
	 * Encodes some URL parameters.
	 */
	private static String encodeParams(HashMap params) throws ErrorCodeException{
		
		// Builds key=value pairs joined by '&', each side percent-encoded as UTF-8, so {"q":"a b"}
		// gives "q=a+b"; pair order follows the HashMap's iteration and is not fixed.
		StringBuffer encodedParams = new StringBuffer();
		
		boolean firstParam = true;
		Iterator iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
        	
        	// The separator goes before every pair except the first, so no trailing '&' is
        	// produced.
        	if(!firstParam) encodedParams.append("&");
			else firstParam = false;
			
        	Map.Entry entry = (Map.Entry)iterator.next();
			try {
				
				//encoding key
				encodedParams.append(URLEncoder.encode((String)entry.getKey(), "UTF-8"));
                
				encodedParams.append("=");
				
				//encoding value
				String value = (String)entry.getValue();
				// A null value becomes an empty string, giving "key=", rather than being passed to
				// URLEncoder.encode.
				if(value == null){
					
					value = "";
					Logger.debug("Key - value is null ------" + (String)entry.getKey());
				}
				encodedParams.append(URLEncoder.encode(value, "UTF-8"));
                
			} catch (UnsupportedEncodingException e) {
				
				throw new ErrorCodeException(e);
			}
        }
		return encodedParams.toString();
	}
	
	
	/**
	 * Performs a GET request to a HTTP/ HTTPS URL.
	 * 
	 * @param uri HTTP/ HTTPS URL for remote server
	 * @param params query parameters, may be null
	 * 
	 * @return the HTTP response
	 * 
	 * @throws ErrorCodeException general error
	 */
	public static HttpResponse get(String uri, HashMap params) throws ErrorCodeException {
		
		if(!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())){
        
           throw new NoNetworkException();
        }
		
		if(params != null && params.size() != 0){
			
			uri = new StringBuilder(String.valueOf(uri)).append("?").append(encodeParams(params)).toString();
		}
		
		StringBuffer responseBody = new StringBuffer();
		try {
			URL serviceUrl = null;
			serviceUrl = new URL(uri);
			
			HttpURLConnection conn;
			// Only the type of the reference differs between the branches; HttpsURLConnection
			// extends HttpURLConnection, so the same settings apply to both.
			if(serviceUrl.getProtocol().toLowerCase().equals("https")) {
				
				HttpsURLConnection httpsConnection = (HttpsURLConnection)serviceUrl.openConnection();
				conn = httpsConnection;
			}else{ conn = (HttpURLConnection)serviceUrl.openConnection(); }
			
	        conn.setConnectTimeout(CONNECTION_TIMEOUT);
	        conn.setUseCaches(false);
	        // Redirects are not followed here, so a 3xx status reaches the caller as the response
	        // code.
	        conn.setInstanceFollowRedirects(false);
	        conn.setReadTimeout(READ_TIMEOUT);
			
			BufferedInputStream bufIS = null;
			try {
			// getResponseCode sends the request and waits for the status line, so connect and read
			// timeouts surface from this call.
			int http_response_code = conn.getResponseCode();
			
			bufIS = null;
		    if (http_response_code == HttpURLConnection.HTTP_OK) {
		        bufIS = new BufferedInputStream(conn.getInputStream());
		    } else {               
		        // The error stream can be null when the server sent no body; an empty stream then
		        // yields an empty body instead of a NullPointerException.
		        InputStream errIS = conn.getErrorStream();
		        bufIS = new BufferedInputStream(errIS != null ? errIS : new ByteArrayInputStream(new byte[0]));
		    }
		    
		    int ch = 0;
		    byte[] buffer = new byte[BUFFER_SIZE];
		    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    // read returns how many bytes it filled, at most BUFFER_SIZE, and only that many are
		    // copied; -1 marks the end of the stream.
		    while((ch = bufIS.read(buffer)) != -1) {
				bytes.write(buffer, 0, ch); 
		    }
		    // The whole body is decoded at once with the platform default charset.
		    responseBody.append(bytes.toString());
		    bufIS.close();
		    conn.disconnect();
			
			// A status such as 404 is returned as the string "404" and is not thrown, so callers
			// must check getCode themselves.
			return new HttpResponse(String.valueOf(http_response_code), responseBody.toString());
			} finally {
				// Runs even when reading fails, so the stream and connection are released on every
				// path; close errors are swallowed so they cannot mask the original exception.
				if (bufIS != null) try { bufIS.close(); } catch (IOException ignored) { }
				conn.disconnect();
			}
			
		} catch (MalformedURLException e) {
			
			throw new ErrorCodeException(e);
		} catch (ConnectTimeoutException e) {
			
			// Both timeout types become TimeoutException so callers can tell them apart from other
			// I/O errors; these catches must stay above IOException, which they extend.
			throw new TimeoutException(e.getMessage(), e);
		} catch (SocketTimeoutException e) {
			
			// A socket timeout keeps its cause, like a connect timeout.
			throw new TimeoutException(e.getMessage(), e);
		} catch (IOException e) {
			
			// Any other I/O failure, such as a refused connection, becomes a plain
			// ErrorCodeException with no error code set.
			throw new ErrorCodeException(e);
		}
	}
	
	
    /**
	 * Performs a POST request to a remote HTTP/ HTTPS URL with form-encoded parameters.
	 * 
	 * @param uri HTTP/ HTTPS URL for remote server
	 * @param params the parameters to be sent in the request body
	 * 
	 * @return the response from server
	 * 
	 * @throws ErrorCodeException general error
	 */
	public static HttpResponse post(String uri, HashMap params) throws ErrorCodeException {
		
        if(!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())){
        	
           throw new NoNetworkException();
        }
        
		StringBuffer responseBody = new StringBuffer();
		try {
			URL serviceUrl = null;
			serviceUrl = new URL(uri);
			
			HttpURLConnection conn;
			if(serviceUrl.getProtocol().toLowerCase().equals("https")) {
				
				HttpsURLConnection httpsConnection = (HttpsURLConnection)serviceUrl.openConnection();
				conn = httpsConnection;
			}else{ conn = (HttpURLConnection)serviceUrl.openConnection(); }
			
			conn.setConnectTimeout(CONNECTION_TIMEOUT);
	        conn.setReadTimeout(READ_TIMEOUT);
	        // Output must be enabled before connecting in order to send the form body; unlike get,
	        // this request follows redirects.
	        conn.setDoOutput(true);
	        conn.setDoInput(true);
	        conn.setRequestMethod("POST");
	        conn.setUseCaches(false);
	        conn.setInstanceFollowRedirects(true);
	        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	         
	        DataOutputStream printout = null;
	        BufferedInputStream bufIS = null;
	        try {
	        // connect opens the connection before the body is written, so a connect timeout is
	        // raised here.
	        conn.connect();
	        
	        printout = new DataOutputStream(conn.getOutputStream());
	        // The body uses the same encoding as a GET query, for example "a=1&b=2"; writeBytes
	        // keeps only the low byte of each char, which is exact for URLEncoder's ASCII output.
	        printout.writeBytes(encodeParams(params));
	        printout.flush ();
	        printout.close ();
			
			// The status is read only after the body stream is closed; from here on, response
			// handling matches get.
			int http_response_code = conn.getResponseCode();
	        

			bufIS = null;
		    if (http_response_code == HttpURLConnection.HTTP_OK) {
		        bufIS = new BufferedInputStream(conn.getInputStream());
		    } else {               
		        InputStream errIS = conn.getErrorStream();
		        bufIS = new BufferedInputStream(errIS != null ? errIS : new ByteArrayInputStream(new byte[0]));
		    }
		    
		    int ch = 0;
		    byte[] buffer = new byte[BUFFER_SIZE];
		    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    while((ch = bufIS.read(buffer)) != -1) {
				bytes.write(buffer, 0, ch); 
		    }
		    responseBody.append(bytes.toString());
		    bufIS.close();
		    conn.disconnect();
			
			return new HttpResponse(String.valueOf(http_response_code), responseBody.toString());
			} finally {
				// If an earlier step threw, each resource is closed here, ignoring close errors so
				// the original exception propagates.
				if (printout != null) try { printout.close(); } catch (IOException ignored) { }
				if (bufIS != null) try { bufIS.close(); } catch (IOException ignored) { }
				conn.disconnect();
			}
		} catch (MalformedURLException e) {
			
			throw new ErrorCodeException(e);
		} catch (ConnectTimeoutException e) {
			
			throw new TimeoutException(e.getMessage(), e);
		} catch (SocketTimeoutException e) {
			
			throw new TimeoutException(e.getMessage(), e);
		} catch (IOException e) {
			
			throw new ErrorCodeException(e);
		}
	}
}
