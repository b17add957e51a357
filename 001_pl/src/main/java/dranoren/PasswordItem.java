/*
 * Builds the password digest for a username token, along with its nonce and UTC timestamp, and
 * stores them in a PasswordItemData. The result is base64(sha1(nonce bytes + created +
 * base64(sha1(password)))). The first overload generates the timestamp and then derives the nonce
 * from it. The second overload takes a caller's created and nonce values instead, so the digest
 * can match values sent elsewhere.
 */
package dranoren;

import landevo.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import java.util.Base64;

public class PasswordItem
{

	/**
	 * The order is required: CreateNonceHash hashes mCreated, and CreatePassword reads both
	 * fields.
	 */
	public static PasswordItemData CreatePassword (String passwordOryginal, Charset charset)
	{		
		PasswordItemData passItem = new PasswordItemData();
		
		CreateTime (charset, passItem);		
		CreateNonceHash (charset, passItem);
		CreatePassword (passwordOryginal, charset, passItem);
	
		return passItem;
		
	}
	
	/**
	 * The timestamp from CreateTime is replaced by the given created value. The nonce must be
	 * Base64 text, because CreatePassword decodes it.
	 */
	public static PasswordItemData CreatePassword (String passwordOryginal, String created, String nonce, Charset charset)
	{
		PasswordItemData passItem = new PasswordItemData();
		
		CreateTime (charset, passItem);
		passItem.mCreated = created;
		passItem.mNonce = nonce;
		CreatePassword (passwordOryginal, charset, passItem);
	
		return passItem;
	}
	
	
	private static String SHA1String (String text, Charset charset)
	{
		MessageDigest cript;
		try 
		{
			cript = MessageDigest.getInstance("SHA-1");
		} 
		catch (NoSuchAlgorithmException e) 
		{
			Debug.Error("Create SHA-1 error");
			e.printStackTrace();
			return "";
		}        
  
		return new String(cript.digest(text.getBytes(charset)));
	}
	
	
	
	private static byte[] SHA1Bytes (String text, Charset charset)
	{
		MessageDigest cript;
		try 
		{
			cript = MessageDigest.getInstance("SHA-1");
		} 
		catch (NoSuchAlgorithmException e) 
		{
			Debug.Error("Create SHA-1 error");
			e.printStackTrace();
			return null;
		}        
  
		return cript.digest(text.getBytes(charset));
	}
	
	private static byte[] SHA1Bytes (byte[] text)
	{
		MessageDigest cript;
		try 
		{
			cript = MessageDigest.getInstance("SHA-1");
		} 
		catch (NoSuchAlgorithmException e) 
		{
			Debug.Error("Create SHA-1 error");
			e.printStackTrace();
			return null;
		}       
  
		return cript.digest(text);
	}
	
	
	private static String Base64 (byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}
	
	private static String Base64 (String data, Charset charset)
	{
		return Base64.getEncoder().encodeToString(data.getBytes());
	}
	
	/**
	 * Returns the Base64 text as bytes in the given charset, so it can be written straight into
	 * the digest input.
	 */
	private static byte[] Base64 (byte[] data, Charset charset)
	{
		return Base64.getEncoder().encodeToString(data).getBytes(charset);
	}
		
	private static String Base64SHA1 (String text, Charset charset)
	{
		return Base64(SHA1Bytes(text, charset));
	}
	
	
	/**
	 * The nonce depends only on the timestamp, so equal created strings give equal nonces;
	 * mCreated must already be set.
	 */
	private static void CreateNonceHash (Charset charset, PasswordItemData passItem)
	{		
		// Create base nonce. It take timeStamp as param.
		passItem.mNonce = Base64SHA1(passItem.mCreated, charset);
	}
	
	
	// Current date and time with milliseconds, e.g. "2008-11-11T13:23:30.000Z".
	private static void CreateTime (Charset charset, PasswordItemData passItem)
	{		
		// T and Z are literal characters, so the UTC zone set below is what makes the trailing Z
		// correct.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		String createdDate = df.format(Calendar.getInstance().getTime());
		
		Debug.Debug("Create TEST: "+createdDate);		  
		  
		passItem.mCreated = createdDate; 
	}
	
	
	
	/**
	 * Example with the first overload: the decoded nonce is 20 SHA-1 bytes, created is 24
	 * characters, and base64(sha1(password)) is 28 characters. That gives 72 bytes, which are
	 * hashed and encoded as 28 Base64 characters.
	 */
	private static void CreatePassword (String passwordStr, Charset charset, PasswordItemData passItem)
	{
		// ----
		// sha1(password).
						
		byte[] passByte = PasswordItem.SHA1Bytes(passwordStr.getBytes(charset));
					
		// ----
		// base64(sha1(password)).
			
		byte[] passByteBase64 = PasswordItem.Base64(passByte, charset);
			
		// ----
		// base64(sha1(nonce + created + base64(sha1(password)))).
			
		ByteArrayOutputStream streamByte = new ByteArrayOutputStream();
		
		// ByteArrayOutputStream.write(byte[]) declares IOException, and on that path the hash is
		// set to the literal "ERROR".
		try
		{
			// Decode nonce.
			byte[] nonceBytes = Base64.getMimeDecoder().decode(passItem.mNonce);
	
			// Add all data.									
			streamByte.write(nonceBytes);
			// The write order nonce, created, password digest sets the digest; changing it changes
			// every hash.
			streamByte.write(passItem.mCreated.getBytes(charset));	
			streamByte.write(passByteBase64);
		}
		catch (IOException e)
		{
			Debug.Error("CreatePassword ERROR: "+e.getMessage());
			passItem.mPasswordHash = "ERROR";
			return;
		}
			
		// Create password.
		byte[] passBody = PasswordItem.SHA1Bytes(streamByte.toByteArray());
					
		// Create base64 from sha1()
		passItem.mPasswordHash = PasswordItem.Base64(passBody);			
		
	}

}
