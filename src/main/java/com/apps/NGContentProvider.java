package com.apps;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.app.jni.NEJni;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NGContentProvider extends ContentProvider {
    static private String TAG = "NGContentProvider";

    static private final String HEADER_ORIGIN = "Origin";
    static private final String HEADER_COOKIE = "Cookie";
    static private final String HEADER_SET_COOKIE = "Set-Cookie";
    static private final String HEADER_ACCESS_CONTROL_ALLOW_ORIGIN = "Access-Control-Allow-Origin";

    static private String SCRIPT = "<script type=\"text/javascript\" src=\"/__a__.js\"></script>";


    static public ParcelFileDescriptor dup(FileDescriptor fd){
        ParcelFileDescriptor pfd = null;
        try{
            pfd = ParcelFileDescriptor.dup(fd);
        }catch (IOException exp){
            exp.printStackTrace();
        }

        return pfd;
    }
    static public WebResourceResponse handleRequest(WebResourceRequest request){
        try{
            String url = request.getUrl().toString();
            String method = request.getMethod();

            String.format("handleRequest > method ---> %s, url ----> %s",method,url);

            return proxyRequest(url,method,request.getRequestHeaders());
        }catch (final Exception exp){
            String.format("handleRequest > error ----> %s",exp.toString());
            exp.printStackTrace();
        }

        return null;
    }
    static public ByteArrayOutputStream inputStreamToByteArray(InputStream is) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try{
            while ((length = is.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            result.flush();
        }catch (final IOException exp){
            exp.printStackTrace();
        }

        return result;
    }
    static public byte[] inputStreamToBytes(final InputStream is){
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try{
            while ((length = is.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            result.flush();
        }catch (final IOException exp){
            exp.printStackTrace();
        }

        return result.toByteArray();
    }
    static public InputStream insertScript(final InputStream is,final String script){
        final String inputString = readStreamAsString(is);

        final String updatedString = insertScript(inputString,script);

        return new ByteArrayInputStream(updatedString.getBytes());
    }
    static public String insertScript(final String body,final String script){
        String retval = body;

        final String checkForm = body.toLowerCase();
        final String searchFor = "<head>";

        int index = checkForm.indexOf(searchFor);

        if (index >= 0){
            index += searchFor.length();

            String before = body.substring(0, index);
            String after = body.substring(index);

            retval = before + script + after;
        }

        return retval;
    }
    static public InputStream insertScriptIfTargetIsHtml(final String url,final InputStream is){
        InputStream retval = is;

        final String checkForm = url.toLowerCase();

        if (checkForm.endsWith(".htm") || checkForm.endsWith(".html")){
            return insertScript(is,SCRIPT);
        }

        return retval;
    }
    static public WebResourceResponse wrapResponseData(final WebResourceResponse resp){
        WebResourceResponse retval;

        if (resp == null){
            return null;
        }

        InputStream encryptedInputStream = null;

        try{
            encryptedInputStream = resp.getData();
            final InputStream decryptedInputStream = NEJni.f8_(encryptedInputStream);

            retval = new WebResourceResponse(resp.getMimeType(),resp.getEncoding(),decryptedInputStream);
        }catch(final Exception exp){
            exp.printStackTrace();
            retval = null;
        }finally{
            if (encryptedInputStream != null){
                try{
                    encryptedInputStream.close();
                }catch (final Exception exp){
                    exp.printStackTrace();
                }
            }
        }

        return retval;
    }
    static public WebResourceResponse handleGetRequest(String websiteUrl){
        try{
            String method = "GET";

            String.format("handleRequest2 > method ---> %s, url ----> %s",method,websiteUrl);

            return proxyRequest(websiteUrl,method,null);
        }catch (final Exception exp){
            String.format("handleRequest2 > error ----> %s",exp.toString());
            exp.printStackTrace();
        }

        return null;
    }


    public static AssetFileDescriptor newAsset(FileDescriptor in,long length){
        ParcelFileDescriptor parcelFileDescriptor = null;

        try{
            parcelFileDescriptor = ParcelFileDescriptor.dup(in);
        }catch (IOException exp){
            exp.printStackTrace();
        }

        return new AssetFileDescriptor(parcelFileDescriptor,0L,length);
    }


    public static AssetFileDescriptor newAssetFileDescriptor(ParcelFileDescriptor pfd,long start,long len){
        return new AssetFileDescriptor(pfd,start,len);
    }

    static public String readStreamAsString(final InputStream is) {
        String retval = null;

        try{
            String newLine = System.getProperty("line.separator");

            BufferedReader reader;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                reader = new BufferedReader(new InputStreamReader(is));
            }else{
                reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            }

            StringBuilder result = new StringBuilder();
            boolean flag = false;
            for (String line; ; ) {
                if ((line = reader.readLine()) == null) break;

                result.append(flag ? newLine : "").append(line);
                flag = true;
            }

            retval = result.toString();
        }catch(final Exception exp){
            exp.printStackTrace();
        }

        return retval;
    }

    private static WebResourceResponse proxyRequest(String urlString,String method,Map<String,String> requestHeaders){

        try{
            String.format("url ---> [%s] %s",method,urlString);

            int index = urlString.indexOf(".__/*");

            // the real remote URL follows the ".__/*" marker inside the content:// URL
            if (urlString.startsWith("content://") && index > 0){
                index += 5;
                urlString = urlString.substring(index);

                String.format("fixed url ---> %s",urlString);

                URL url = new URL(urlString);
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setDoInput(true);
                conn.setRequestMethod(method);

                if (requestHeaders != null){
                    Iterator it = requestHeaders.entrySet().iterator();
                    while(it.hasNext()){
                        HashMap.Entry<String,String> pair = (HashMap.Entry<String,String>)it.next();

                        String.format("request > header [%s] ----> %s",pair.getKey(),pair.getValue());

                        conn.setRequestProperty(pair.getKey(),pair.getValue());
                    }
                }

                String host = url.getHost();

                String.format("host ---> %s",host);

                String cookie = SessionCookieStore.getCookie(host);

                if (cookie != null){
                    String.format("found cookie ---> %s for host ---> %s",cookie,host);
                    conn.setRequestProperty(HEADER_COOKIE,cookie);
                }

                String origin = "";
                if (requestHeaders != null && requestHeaders.containsKey(HEADER_ORIGIN)){
                    origin = requestHeaders.get(HEADER_ORIGIN);
                }

                String.format("request.origin ---> %s",origin);

                if (method.equalsIgnoreCase("post") || method.equalsIgnoreCase("put")){
                    String data = SessionCookieStore.getSavedData(method,urlString);

                    String.format("saved data for [%s, %s] ---> %s",method,urlString,data);

                    if (data != null && data.length() > 0){
                        conn.setDoOutput(true);

                        OutputStream os = conn.getOutputStream();

                        try{
                            os.write(data.getBytes());
                            os.flush();
                        }catch (Exception exp){
                            exp.printStackTrace();
                        }finally {
                            try{
                                if (os != null){
                                    os.close();
                                }
                            }catch (Exception exp){
                                exp.printStackTrace();
                            }
                        }
                    }
                }else{
                    conn.connect();
                }

                InputStream in = conn.getInputStream();

                int statusCode = conn.getResponseCode();
                String statusText = conn.getResponseMessage();

                String.format("response > status code ----> %d [%s]",statusCode,statusText);

                Map<String, String> headers = new HashMap<String, String>();

                headers.put(HEADER_ACCESS_CONTROL_ALLOW_ORIGIN,origin);

                for(Map.Entry<String, List<String>> entry: conn.getHeaderFields().entrySet()){
                    List<String> itemList = entry.getValue();
                    int len = itemList.size();
                    if (len > 0){
                        StringBuilder sb = new StringBuilder();
                        sb.append(itemList.get(0));

                        for(int i = 1;i < len;i++){
                            sb.append(",");
                            sb.append(itemList.get(i));
                        }

                        String headerValue = sb.toString();

                        String headerName = entry.getKey();

                        if (headerName == null){
                            continue;
                        }

                        headers.put(headerName,headerValue);

                        if (headerName.equalsIgnoreCase(HEADER_SET_COOKIE)){
                            String.format("save cookie [%s] ----> %s",host,headerValue);

                            SessionCookieStore.saveCookie(host,headerValue);
                        }
                    }
                }

                Iterator<HashMap.Entry<String,String>> it = headers.entrySet().iterator();
                while(it.hasNext()){
                    HashMap.Entry<String,String> pair = it.next();

                    String.format("response > header [%s] ----> %s",pair.getKey(),pair.getValue());
                }

                return new WebResourceResponse(null,null,statusCode,statusText,headers,in);
            }else{
                String.format("bypass request url ---> [%s] %s",method,urlString);
            }
        }catch (final Exception exp){
            String.format("response > error ----> %s",exp.toString());
            exp.printStackTrace();
        }

        return null;
    }
    static public MemoryFile writeFileToMemoryFile(final InputStream is){
        MemoryFile memoryFile = null;

        ByteArrayOutputStream baos = inputStreamToByteArray(is);
        try{
            if (baos.size() > 0){
                memoryFile = new MemoryFile("temp",baos.size());

                byte[] bytes = baos.toByteArray();

                memoryFile.writeBytes(bytes,0,0,baos.size());
            }
        }catch (final Exception exp){
            exp.printStackTrace();
        }finally {
            try{
                if (baos != null){
                    baos.close();
                }
            }catch (final IOException exp){
                exp.printStackTrace();
            }
        }

        return memoryFile;
    }
    public ParcelFileDescriptor callProcess(final String assetFileName,final String mode){
        AssetManager manager = getContext().getAssets();
        try{
            InputStream is = manager.open(assetFileName);

            if (is != null){
                MemoryFile memoryFile = writeFileToMemoryFile(is);

                try{
                    FileDescriptor fd = MemoryFileUtil.getFileDescriptor(memoryFile);
                    ParcelFileDescriptor.dup(fd);
                }catch (final FileNotFoundException exp){
                    // falls through to the native handler below
                }finally{
                    if (memoryFile != null){
                        try{
                            memoryFile.close();
                        }catch (final Exception exp){
                            exp.printStackTrace();
                        }
                    }

                    if (is != null){
                        try{
                            is.close();
                        }catch (final Exception exp){
                            exp.printStackTrace();
                        }
                    }
                }
            }
        }catch (IOException exp){
            exp.printStackTrace();
        }

        return (ParcelFileDescriptor)NEJni.call(getContext(), assetFileName);
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public String getType(Uri uri) {
        final String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = null;

        if (ext != null) {
            final String lowercaseExt = ext.toLowerCase();
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercaseExt);

            if (type == null && lowercaseExt.equalsIgnoreCase("js")){
                type = "application/js";
            }
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor pfd = null;
        String path = uri.getPath();

        if (path.startsWith("*")){
            return pfd;
        }

        path = path.substring(1, path.length());
        if (path.contains("https:/") && !path.contains("https://")){
            path = path.replace("https:/","https://");
        }else if (path.contains("http:/") && !path.contains("http://")){
            path = path.replace("http:/","http://");
        }

        pfd = callProcess(path, mode);

        return pfd;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });

        File file = new File(uri.getPath());

        matrixCursor.addRow(new Object[] { file.getName() });

        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }
}
