/*
 * Signs text and checks signatures with RSA keys given as Base64 strings, both over the UTF-8
 * bytes of the content using the SIGN_ALGORITHMS name. Errors are printed and turned into a null
 * signature or a false check result.
 */
package com.ixnolin.truck.pay.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/** 
 * RSA签名验签类
 */
public class Rsa { 
	
	public static final String SIGN_ALGORITHMS = "MD5WithRSA";
	
    /**
     * Expects a Base64 PKCS#8 private key; returns the Base64 signature, or null when decoding,
     * key parsing or signing fails.
     */
    public static String sign(String content, String privateKey) { 
        try { 
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey) ); 
            KeyFactory keyf = KeyFactory.getInstance("RSA"); 
            PrivateKey priKey = keyf.generatePrivate(priPKCS8); 

            java.security.Signature signature = java.security.Signature 
                .getInstance(SIGN_ALGORITHMS); 

            signature.initSign(priKey); 
            signature.update( content.getBytes("utf-8") ); 

            byte[] signed = signature.sign(); 

            return Base64.encode(signed); 
        } 
        catch (Exception e) { 
            e.printStackTrace();
        } 
        
        return null; 
    }

    /**
     * Expects a Base64 X.509 public key and a Base64 signature; false covers both a mismatch and
     * any decoding or key error, so callers cannot tell them apart.
     */
    public static boolean doCheck(String content, String sign, String publicKey)     { 
        try 
        {            
            KeyFactory keyFactory = KeyFactory.getInstance("RSA"); 
            byte[] encodedKey = Base64.decode(publicKey); 
    		PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
 
            java.security.Signature signature = java.security.Signature 
                .getInstance(SIGN_ALGORITHMS); 

            signature.initVerify(pubKey); 
            signature.update( content.getBytes("utf-8") ); 

            return signature.verify( Base64.decode(sign) ); 
            
        }
        catch (Exception e) 
        { 
            e.printStackTrace();
        } 
        
        return false; 
    } 

}
