/*
 * Sends API requests that are never cached: a form POST through HttpClient, or a
 * multipart/form-data POST with one file when a file path is given. Each public entry point first
 * calls buildUrl with the params and reads url only after that, then posts the form built from the
 * same params. parse turns the response into an entity through the entity given to the
 * constructor. postMultipart is a self-contained HttpURLConnection client that returns the code
 * and body for any status, leaving the status check to parse.
 */
package com.sy.life.request;

import com.sy.life.entity.IJsonEntity;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.NoNetworkException;
import net.pridera.framework.exception.TimeoutException;
import net.pridera.framework.http.HttpClient;
import net.pridera.framework.http.HttpResponse;
import net.pridera.framework.util.BaseApplication;
import net.pridera.framework.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 接口请求（不缓存）：表单POST，带图片时multipart
 */
public class ApiCall extends ApiRequestUrl {

	public ApiCall(IJsonEntity entity) {
		super(entity);
	}

	public IJsonEntity send(HashMap params) throws ErrorCodeException {
		buildUrl(params);
		return parse(HttpClient.post(url, buildForm(params)));
	}

	/**
	 * post and execute are plain aliases of send.
	 */
	public IJsonEntity post(HashMap params) throws ErrorCodeException {
		return send(params);
	}

	public IJsonEntity execute(HashMap params) throws ErrorCodeException {
		return send(params);
	}

	/**
	 * 参数与文件（字段名fileField）一起以multipart/form-data提交；没有文件时同send
	 */
	public IJsonEntity sendWithFile(HashMap params, String fileField, String filePath) throws ErrorCodeException {
		// A null or empty path sends the plain form, so the file field is then absent from the
		// request.
		if (filePath == null || filePath.length() == 0) return send(params);
		buildUrl(params);
		// The file is the only file part, sent under fileField after all the text fields.
		return parse(postMultipart(url, buildForm(params), Collections.singletonMap(fileField, new File(filePath))));
	}

	public IJsonEntity upload(HashMap params, String fileField, String filePath) throws ErrorCodeException {
		return sendWithFile(params, fileField, filePath);
	}

	final IJsonEntity parse(HttpResponse response) throws ErrorCodeException {
		// Codes are compared as strings, so any other code, or a null one, throws
		// ErrorCodeException carrying that code.
		if (!"200".equals(response.getCode())) throw new ErrorCodeException(response.getCode());
		return entity.parseJson2Entity(response.getBody());
	}

	/**
	 * multipart/form-data POST：fields为文本字段，files为文件字段
	 */
	public static HttpResponse postMultipart(String uri, Map fields, Map files) throws ErrorCodeException {
		// Without a network no connection is opened; NoNetworkException is thrown first.
		if (!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) throw new NoNetworkException();
		// The boundary comes from the current time, "----velo" followed by the millisecond count.
		String boundary = "----velo" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
				Map.Entry field = (Map.Entry) it.next();
				// Each text field is a part of its own; a null value is sent as an empty string.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
						+ "\"\r\n\r\n" + (field.getValue() == null ? "" : field.getValue()) + "\r\n").getBytes("UTF-8"));
			}
			for (Iterator it = files.entrySet().iterator(); it.hasNext();) {
				Map.Entry file = (Map.Entry) it.next();
				File f = (File) file.getValue();
				// The part's filename is the file's own name, and its bytes follow as
				// application/octet-stream, copied in 4096-byte chunks.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
						+ "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(f);
				try {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) out.write(buffer, 0, n);
				} finally {
					in.close();
				}
				// This CRLF ends the file bytes before the next boundary line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing delimiter is the boundary followed by "--", and closing the stream ends
			// the request body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// For any code other than 200 the error stream is read instead; if it is null the loop
			// reads nothing and the body is empty.
			InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) != -1;) body.write(buffer, 0, n);
			if (in != null) in.close();
			conn.disconnect();
			// The response comes back whatever its code, with the code as a string, so parse
			// decides what counts as failure.
			return new HttpResponse(String.valueOf(code), body.toString("UTF-8"));
		} catch (SocketTimeoutException e) {
			throw new TimeoutException(e.getMessage(), e);
		} catch (IOException e) {
			throw new ErrorCodeException(e);
		} finally {
			// Also disconnects when an exception left the request partway through.
			if (conn != null) conn.disconnect();
		}
	}
}
