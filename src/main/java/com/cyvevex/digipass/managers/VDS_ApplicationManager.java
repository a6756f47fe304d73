/*
 * Manages a device held as two byte arrays, a state vector and a device vector, which are loaded
 * from an IVDS_Storage under the keys "sv" and "dv" when the manager is built. runActivate builds
 * both vectors from a parameter table, sets the PIN through a VDS_PINManager and stores them. The
 * other run and validate operations first pass through authenticatePin, then call the DP4Java
 * object and persist the device vector with updateDeviceVector. The PIN manager is created lazily
 * by whichever operation needs it first and is reused afterwards. Each run and validate method
 * reports its outcome as a VDS_ApplicationError, turning PIN and storage exceptions into error
 * codes instead of propagating them.
 */
package com.cyvevex.digipass.managers;

import com.cyvevex.digipass.api.DP4Java;
import com.cyvevex.digipass.api.DigipassOutput;
import com.cyvevex.digipass.managers.excxeption.VDS_FADException;
import com.cyvevex.digipass.managers.excxeption.VDS_PINException;
import com.cyvevex.digipass.managers.excxeption.VDS_StorageException;
import com.cyvevex.digipass.util.VDS_Utils;

import java.util.Enumeration;
import java.util.Hashtable;

public class VDS_ApplicationManager
{  
   private  DP4Java                 digipassApi          = null;
   private  IVDS_Storage            storage              = null;
   /**
    * State vector from storage key "sv"; it stays null until one is stored or activation creates
    * it, and while it is null authenticatePin fails with -34.
    */
   private  byte[]                  stateVector          = null;
   /**
    * Device vector from storage key "dv"; it is replaced by the PIN manager's copy after each PIN
    * check and written back by updateDeviceVector.
    */
   private  byte[]                  deviceVector         = null;
   /**
    * Created lazily by authenticatePin, runActivate or runChangePIN and then kept for later calls.
    */
   private VDS_PINManager          pinManager           = null;
   private VDS_FADManager          fadManager           = null;
   
   public VDS_ApplicationManager(  IVDS_Storage storage )
   {
      try
      {
          this.storage = storage;
          digipassApi = new DP4Java();
          fadManager          = new VDS_FADManager();
          // Storage is refreshed before reading, so the vectors match what is currently stored;
          // either key may come back null before activation.
          this.storage.update();
          stateVector         = storage.getBytes("sv");
          deviceVector        = storage.getBytes("dv");
      }
      catch( VDS_StorageException se )
      {
         // A storage failure here is rethrown unchecked, so no manager exists without its storage
         // having been read.
         throw new IllegalStateException("Could not initialize application manager: " + se.getMessage());
      }     
   }
  
    
   
   public VDS_ApplicationError runAppli1(String sPinV, byte[] challenge, long time)
   {
      try
      {
         // A wrong PIN throws before any generation, and by then authenticatePin has already
         // stored the device vector with the failed attempt.
         byte[] pinVector = authenticatePin(sPinV);
         DigipassOutput output = digipassApi.vdsGenPassword(stateVector, deviceVector, challenge, pinVector, time);
         // Persists the device vector after generation so the stored copy follows the in-memory
         // one.
         updateDeviceVector(deviceVector);
         return new VDS_ApplicationError(output);
      }
      catch(VDS_PINException pe )
      {
         return new VDS_ApplicationError(pe.getErrorCode(),pe.getAttemptsLeft());
      }
      catch( VDS_StorageException se )
      {
          return new VDS_ApplicationError(se.getErrorCode());

      } 
       
   }
   
   public VDS_ApplicationError runAppli1(String sPinV, long time)
   {
      // Same as the challenge form, with a null challenge.
      return (runAppli1( sPinV, null, time ));
   }
   public VDS_ApplicationError runAppli2(String sPinV, byte[] challenge, long time)
   {
      try
      {
         byte[] pinVector = authenticatePin(sPinV);
         // Same flow as runAppli1, but it asks vdsGenSignature for a signature over the challenge.
         DigipassOutput output = digipassApi.vdsGenSignature(stateVector, deviceVector, challenge, pinVector, time);
         updateDeviceVector(deviceVector);
         return new VDS_ApplicationError(output);
      }
      catch(VDS_PINException pe )
      {
          return new VDS_ApplicationError(pe.getErrorCode(),pe.getAttemptsLeft());
      }
      catch( VDS_StorageException se )
      {
         return new VDS_ApplicationError(se.getErrorCode());
       }  
      
   }
   
   
   public VDS_ApplicationError runActivate(Hashtable hashtable)
   {
      try
      {
         int SN_MAX_LG = 56;
         byte[] sn = new byte[SN_MAX_LG];
         int retour = 0;
         String sn_ascii = null;
         // Activation needs an existing device vector; -35 is returned before anything is read
         // from the table.
         if( (deviceVector == null) )
            return new VDS_ApplicationError(-35);
        
         // Copies the first 56 bytes of the device vector into the serial buffer, which later
         // serves as the PIN manager's device buffer; the device vector must hold at least 56
         // bytes.
         System.arraycopy(deviceVector, 0, sn, 0, SN_MAX_LG);
         byte[] storedSv = storage.getBytes("sv");
         byte[] sv;
 
         // With an "xfad" entry the FAD manager fills the table and "sv" is read afterwards;
         // without it the caller must supply "sv" directly, or -2034 is returned.
         if( hashtable.containsKey("xfad") )
         {
            fadManager.getActivationData(hashtable);
            sv = (byte[])hashtable.get("sv");
         }
         else
         {
            sv = (byte[])hashtable.get("sv");
              if( sv == null )
                  return new VDS_ApplicationError(-2034);
         }
          
         // An "erc_dec2" entry is converted to "erc_hex" and checked first; an invalid code stops
         // activation with -2009, and a valid hex value is later passed to vdsActivate.
         if (hashtable.containsKey("erc_dec2")) 
         {
            fadManager.getERCHexFromERCDec2(hashtable);
            String sErc = (String)hashtable.get("erc_hex");
            if (!digipassApi.isERCValid(sErc)) {
               return new VDS_ApplicationError(-2009);
            }
         }
          
         // The serial text is "sns" followed by "acode1" and, if present, "acode2"; setDPSerNumb
         // then works on the 56-byte buffer copied above.
         sn_ascii = (String)hashtable.get("sns") + (String)hashtable.get("acode1");
         if( hashtable.containsKey("acode2") )
            sn_ascii = sn_ascii + (String)hashtable.get("acode2");

         digipassApi.setDPSerNumb(sn_ascii, sn);
      
         // The state vector already in storage is preferred; the one from the table is the
         // fallback on first activation.
         if( storedSv == null )
            storedSv = sv;

         // The stored state vector is checked as a hex string; a negative result is thrown as
         // VDS_FADException and caught below as an error return.
         int errorOnSVConvert = VDS_Utils.isSVCorrect(VDS_Utils.BytesToHexString(storedSv));
         if (errorOnSVConvert < 0) { //negative values are parsing errors
            throw new VDS_FADException(errorOnSVConvert);
         }

         String pin = (String)hashtable.get("PIN");
         pinManager      = new VDS_PINManager(digipassApi, pin, storedSv, sn);
         byte[] pinVector = new byte[16];
         int errorERC = errorOnSVConvert;
           
         // manage of weak pin
         if( sv[25] == 2 )
         {
            // When byte 25 of the table's state vector is 2, the "PIN" value goes through
            // weakPINControl with no old PIN, and any non-zero result ends activation.
            errorERC = pinManager.weakPINControl(null, pin);
         }
                   
         if( errorERC !=0 )
            return new VDS_ApplicationError(errorERC);
          
         byte[] countersBackup = new byte[4];
         // Keeps bytes 50 to 53 of the buffer so they can be put back into the new device vector
         // if vdsActivate fails.
         System.arraycopy(sn, 50, countersBackup, 0x0, 4);

         String sOldPIN = (String)hashtable.get("oldPIN");
         String sNewPIN = pinManager.getPIN();
         int status = pinManager.setNewPIN(sOldPIN, sNewPIN, pinVector);
         if (status < 0)
         {
             // PIN-setting errors are shifted by -2000, so a status of -3 becomes -2003.
             return new VDS_ApplicationError(status-2000);
         }
         byte[] dvBuffer = pinManager.getDV();

         String errorCorrectionCode = null;
         if( hashtable.containsKey("erc_hex") )
            errorCorrectionCode = (String)hashtable.get("erc_hex");
         retour = digipassApi.vdsActivate(sv, sn_ascii, pinVector, dvBuffer, errorCorrectionCode);
          
         // restore the saved counters when the activation failed
         if( retour < 0 )
            System.arraycopy(countersBackup, 0x0, dvBuffer, 50, 4);
          
         pinManager.setDV(dvBuffer);
         // Copies into the existing device vector array instead of replacing it, so that array
         // must be at least as long as the PIN manager's buffer.
         System.arraycopy(dvBuffer, 0, deviceVector, 0x0, dvBuffer.length);
         // A state vector is only created when none was loaded, as a 56-byte copy of the table's
         // one, which must not be longer than 56 bytes.
         if( stateVector == null )
         {
            stateVector = new byte[56];
            System.arraycopy(sv, 0x0, stateVector, 0, sv.length);
         }

         // The stored state vector is never overwritten here, while the device vector is always
         // stored; write() commits both.
         if( (storage.getBytes("sv") == null) )
            storage.setBytes("sv", stateVector);          
         storage.setBytes("dv", dvBuffer);
          
         storage.write();

         // Activation failures are shifted by -2000 like PIN errors, so -5 is returned as -2005,
         // and byte 9 of the device vector goes in the slot other paths use for attempts left.
         if( retour < 0 )
         {
            retour -= 2000;
            return new VDS_ApplicationError(retour, deviceVector[9]);
         }
         else
         {
            return new VDS_ApplicationError(retour);
         }
      } catch( VDS_PINException pe )
      {
        // Here the PIN error carries only its code, without attempts left.
        return new VDS_ApplicationError(pe.getErrorCode());   
      } catch( VDS_FADException e )
      {
         return new VDS_ApplicationError(e.getErrorCode());
      }  
      catch( VDS_StorageException e )
      {
        return new VDS_ApplicationError(e.getErrorCode());
      }
   }

    
   public VDS_ApplicationError runChangePIN(String sOldPIN, String sNewPIN)
   {
      // Both PINs are converted to bytes up front because the setNewPIN call below takes the byte
      // form.
      byte[] oldPinVector = VDS_Utils.DigitsToBytesLngIn0(sOldPIN);
      byte[] newPinVector = VDS_Utils.DigitsToBytesLngIn0(sNewPIN);
      
      try
      {
         // The old PIN must pass authentication first; a failure leaves the PIN unchanged and
         // returns its code with attempts left.
         byte[] pinVector = authenticatePin(sOldPIN);
         if ( pinManager == null )      
            pinManager = new VDS_PINManager(digipassApi, sOldPIN, stateVector, deviceVector);
          
         // manage of weak pin
         int errorERC = 0;      
         // Same weak-PIN rule as activation, but it uses the loaded state vector and checks the
         // new PIN against the old one.
         if( stateVector[25] == 2 )
            errorERC = pinManager.weakPINControl(sOldPIN,sNewPIN);
           
         if( errorERC !=0 )
            return new VDS_ApplicationError(errorERC);
          
         int status = pinManager.setNewPIN(oldPinVector, newPinVector, pinVector);
       
         // Only a zero status stores the updated device vector; any other status is returned
         // without writing.
         if(status==0)
            updateDeviceVector(pinManager.getDV());
       
            return new VDS_ApplicationError(status);
      }
      catch( VDS_PINException pe  )
      {
        return new VDS_ApplicationError(pe.getErrorCode(),pe.getAttemptsLeft());
      }
      catch( VDS_StorageException e )
      {
        return new VDS_ApplicationError(e.getErrorCode());
       }
   }

   
   public VDS_ApplicationError runDPInfo(String sPIN)
   {
      try { 
          // Device info is reported only after a correct PIN; the PIN vector returned on success
          // is not used.
          authenticatePin(sPIN);
          return runDPInfo();
      } catch(VDS_PINException pe ) {
          return new VDS_ApplicationError(pe.getErrorCode(),pe.getAttemptsLeft());
      } catch( VDS_StorageException e ) {
         return new VDS_ApplicationError(e.getErrorCode());
       }
   }
   
   public VDS_ApplicationError runDPInfo()
   {
      try {        
         Hashtable output = new Hashtable();

         output.put("serial", digipassApi.getDPSerNumb(stateVector, deviceVector));
         output.put("version", "4.20.2");

         // 0x2000: counter info requested, 0x8000: device time requested
         boolean needApp1Counter = ((VDS_Utils.getCodewordAppi(stateVector, 1) & 0x2000L) ==  0x2000L);
         boolean needApp1DateTime = ((VDS_Utils.getCodewordAppi(stateVector, 1) & 0x8000L) ==  0x8000L);
         // Application 1 entries are added only when byte 38 of the state vector is 1, and
         // application 2 entries only when byte 47 is non-zero; each codeword is added as
         // lower-case hex, so 0xA000 becomes "a000".
         if (stateVector[38] == (byte)1) {
            if (needApp1Counter)
                copyEntries(createCounterTable(1), output);
            // Both applications write the same "device_time" key, so when both request it the
            // second put replaces the first with a later reading.
            if (needApp1DateTime)
                copyEntries(createDeviceTimeTable(), output);
            output.put("codeword1", Long.toString(VDS_Utils.getCodewordAppi(stateVector, 1), 16));
         }
         
         boolean needApp2Counter = ((VDS_Utils.getCodewordAppi(stateVector, 2) & 0x2000L) ==  0x2000L);
         boolean needApp2DateTime = ((VDS_Utils.getCodewordAppi(stateVector, 2) & 0x8000L) ==  0x8000L);
         if (stateVector[47] != (byte)0) {
            if (needApp2Counter)
                copyEntries(createCounterTable(2), output);
            if (needApp2DateTime)
                copyEntries(createDeviceTimeTable(), output);
            output.put("codeword2", Long.toString(VDS_Utils.getCodewordAppi(stateVector, 2), 16));
         }
         
         VDS_ApplicationError result = new VDS_ApplicationError(new DigipassOutput(output));
         // Writes the device vector back to storage after the result is built.
         updateDeviceVector(deviceVector);
         return result;
      } catch( VDS_StorageException e ) {
         return new VDS_ApplicationError(e.getErrorCode());
      }
   }

   
   public VDS_ApplicationError validatePIN(String sPIN)
   {
      try
      {
          // On success the device vector returned by the PIN manager is stored; on failure
          // authenticatePin has already stored it.
          authenticatePin(sPIN);
          updateDeviceVector(deviceVector);
      }
      catch(VDS_PINException pe )
      {
          return new VDS_ApplicationError(pe.getErrorCode(),pe.getAttemptsLeft());
       }
      catch( VDS_StorageException e )
      {
         return new VDS_ApplicationError(e.getErrorCode());
       }  
      
      return new VDS_ApplicationError(0);
    }
   
    public String getErrorMessage( int error_code )
    {
      return( digipassApi.vdsGetErrorText( error_code ) );
    }
     
   /**
    * Copy all of the entries.
    *  @param c     the source counter table
    * @param t     the table to copy into
    */   
    private static void copyEntries(Hashtable c, Hashtable t)
    {
        
        Enumeration e = c.keys();
       while(e.hasMoreElements())
       {
          Object key = e.nextElement();
          t.put(key, c.get(key));
       }
    }

    private static Hashtable createDeviceTimeTable()
    {
       Hashtable t = new Hashtable();
       t.put("device_time", VDS_Utils.getFormattedGMTDateTime());
       return t;
    }

   /**
    * Compute a counter table.
    * In order to include two counters in the same table, the key changes.
    * 
    * @param which   The counter choice
    * @return   the counter table
    */
   private Hashtable createCounterTable(int which)
   {
      Hashtable t = new Hashtable();
      t.put( (which == 1) ? "app1_counter" : "app2_counter", VDS_Utils.getCounterDECValFromDV(deviceVector, which));
      return t;
   }
   
   /**
    * Replaces the field, writes the same array to storage under "dv" and commits at once.
    */
   private void updateDeviceVector( byte[] vdsDV) {      
       deviceVector     = vdsDV;        
       storage.setBytes("dv", deviceVector);      
       storage.write();      
   }
      
    /**
     * Shared PIN gate: it fails with -34 while no state vector is loaded, otherwise it sets the
     * PIN on the lazily created manager and asks it to fill a 16-byte PIN vector.
     */
    private byte[] authenticatePin(String sPIN) throws VDS_PINException {
        VDS_ApplicationError status;
        if (null == stateVector) {
            throw new VDS_PINException(-34);
        } else {
            if (pinManager == null) {
                pinManager = new VDS_PINManager(digipassApi, sPIN, stateVector, deviceVector);
            }

            pinManager.setPINValue(sPIN);
            byte[] pinVector = new byte[16];
            status = pinManager.validPIN(pinVector);
            if (status.getErrorCode() != 0) {
                // A failed check stores the manager's device vector before throwing, so the failed
                // attempt survives a restart.
                updateDeviceVector( pinManager.getDV());       
                throw new VDS_PINException(status.getErrorCode(),status.getAttemptsLeft());
            }

            // On success the field takes the manager's device vector but is not written; callers
            // persist it with updateDeviceVector.
            deviceVector = pinManager.getDV();
            return pinVector;
        }
        
    }
    
   public boolean isHighSecurity(){
      return (digipassApi.isHighSecurity( stateVector ));
   }
   
   /**
    * Byte 1 of the device vector is compared here with 1, in isNotActivated with 0 and in
    * isGenInvalidOTP with 5; each of the three returns false when no device vector is loaded.
    */
   public boolean isActivated() {
      if (null == deviceVector)
          return false;
      else
          return deviceVector[1] == 1;
    }
   public boolean isNotActivated() 
   {
       if( null == deviceVector ) {
           return false;
       }
      return deviceVector[1] == 0;
   }
   public boolean isGenInvalidOTP() {
        if (null == deviceVector) {
            return false;
        }
        return deviceVector[1] == 5;
    }

    /**
     * True when any of bytes 2 to 8 is non-zero, the same seven bytes that getSNS copies out.
     */
    public boolean isSNsInDV() {
        if (null == deviceVector) {
            return false;
        }
        boolean retour = false;
        for (int i = 2; i <= 8; i++) {
            if (deviceVector[i] != 0) {
                retour = true;
                break;
            }
        }
        return retour;
    }
  
  
   public int getPINMinLength( )
   {
      // Read as a signed byte, so values above 127 come back negative.
      return stateVector[24];
   }
 
   public void setSV( byte[] vdsSV )
   {
      // Replaces the field only; nothing is stored and an existing PIN manager is not rebuilt.
      stateVector = vdsSV;
   }
  
   public void setDV( byte[] vdsDV )
   {
      deviceVector = vdsDV;
   }
  
    public String getDPSerialNumber(){
        return digipassApi.getDPSerNumb(stateVector, deviceVector);
    }
   public byte[] getSNS(){
        byte[] snsOnly;
        snsOnly=new byte[7];
        System.arraycopy(deviceVector, 2, snsOnly, 0,7 );
        return snsOnly;
   
   }
  
   public int getTimeout() 
   {
        if( stateVector != null )
        {
            // Byte 28 of the state vector, or 0 when none is loaded.
            return( stateVector[28] );
        }
         return(0);
    }

}
