/*
 * Encrypts or decrypts a string with AES as a SecurityModel request asks, and writes the result
 * back into that same model. process stores the incoming model in the data field. DoOperation
 * picks a direction from the request's behavior text, compared case-insensitively. The private
 * helpers read key and text from the request, then set the response, error code and status.
 */
package com.lib.ocbcnispcore.service;

import com.lib.external.CryptoAES;
import com.lib.ocbcnispcore.base.BaseServiceModel;
import com.lib.ocbcnispcore.common.IService;
import com.lib.ocbcnispcore.model.SecurityModel;

import lombok.SneakyThrows;

public class Security implements IService {

    /* local data buffer
     */
    private SecurityModel data;
    private CryptoAES aesAlgorithm;

    @SneakyThrows
    @Override
    public void DoOperation(BaseServiceModel mData) {

        try {
            if(mData instanceof SecurityModel ) {
                this.data = (SecurityModel)mData;
            }
            else{
                throw new Exception("param data failed to parse SecurityService.java");
            }

            //check security behavior: encryption or decryption
            if(data.getRequest().getSecurityBehavior().toLowerCase().equals("encryption")){

                DoEncryption();
            }
            else if(data.getRequest().getSecurityBehavior().toLowerCase().equals("decryption")){
                DoDecryption();
            }
            else{
                throw new Exception("cannot recognize security behavior");
            }

        } catch (Exception ex) {

            throw ex;

        } // end try/catch

    }

    /**
     * Only algorithm "aes", in any case, is handled, with the key passed to CryptoAES.encrypt
     * before the text. Success sets code "000". An unknown algorithm sets "001" with a status
     * message and sets no response.
     */
    private void DoEncryption(){

        try{
            //check algorithm
            if (data.getRequest().getEncryptionAlgorithm().toLowerCase().equals("aes")){
                //encrypt
                String planText = data.getRequest().getPlainTextValue();
                String keyCode = data.getRequest().getEncryptionKey();

                data.setResponse(new SecurityModel.Response(CryptoAES.encrypt(keyCode,planText)));
                data.setErrCode("000");
                data.setErrStatus("Succeed");
            }
            else{
                data.setErrCode("001");
                data.setErrStatus("Encryption Algorithm Are Not Found!");
            }
        }catch (Exception e){
            throw e;
        }

    }

    /**
     * The cipher text is read from the same plainTextValue field that encryption uses, and "000"
     * and "001" mean the same here.
     */
    private void DoDecryption(){
        try{
            //check algorithm
            if (data.getRequest().getEncryptionAlgorithm().toLowerCase().equals("aes")){
                //decrypt
                String cypherText = data.getRequest().getPlainTextValue();
                String keyCode = data.getRequest().getEncryptionKey();

                data.setResponse(new SecurityModel.Response(CryptoAES.decrypt(keyCode,cypherText)));
                data.setErrCode("000");
                data.setErrStatus("Succeed");
            }
            else{
                data.setErrCode("001");
                data.setErrStatus("Encryption Algorithm Are Not Found!");
            }
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Returns the very model passed in, now carrying its response and status, because DoOperation
     * kept it in data.
     */
    @Override
    public BaseServiceModel process(BaseServiceModel data) {
        this.DoOperation(data);
        return this.data;
    }
}
