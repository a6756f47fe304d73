package com.norlanix.brivevex.mbanking2.net;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.bean.SObSelectAccountBeanList;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRChooseAccBean;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRTransRecordBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountBrowseInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountBrowseUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceAckgt;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceConf;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceSms;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountOverview;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountRetrieUnbilledCCStmnt;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SBrowseAccountComposition;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SEStatement;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.result.estatement.SrHistoryPDF;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistorySearch;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.bean.result.logout.SPerformLogout;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferLimitExchangeList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferTnc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferTypeServiceList;
import com.norlanix.brivevex.mbanking2.crypto.AesEncryptor;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;
import android.text.TextUtils;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.AmountInputListBean;
import com.norlanix.brivevex.mbanking2.bean.FavPayeeList;
import com.norlanix.brivevex.mbanking2.bean.SPPTrxnToConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCOT;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCalculateInterest;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetInterestPymnt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpenNewAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositSof;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryFlowType3;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPTrxLimit;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SPymtUpdateFavPayee;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferConfirmAckg;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferUpdateFavBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferCartCalculate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferValidateResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.TDSyariahResultBean;
import com.norlanix.brivevex.mbanking2.bean.TimeDepositResultBean;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OAGiroResultBean;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OASavingResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.SInterestPayment;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDAcknowledge;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroAckData;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroSetup1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpeningConf;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositTnc;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.SOnaTakaStepRedeemAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaCacheData;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaInstallmentCal;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep2;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Ack;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Confirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Step1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SGiroSubmitImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTOwnInvestmentSum;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.ProfileMaintenanceBean;
import com.norlanix.brivevex.mbanking2.bean.SObSmartNotifSetupSaveRequestList;
import com.norlanix.brivevex.mbanking2.bean.UnitTrustConfBean;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinCityList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetAudiTypes;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetCinemaList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetMovieList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetSchedules;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetShowDateList;
import com.norlanix.brivevex.mbanking2.bean.result.notification.sReturn.SmartNotificationSetupList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTCancelFutureTransfer;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTDeleteRecurringScheduledTrxn;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetRecurrinngScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTLoadScheduledTrxnList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileReturnMessage;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileUserBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAcknowledgementList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAllProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTGetExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchInsuranceEligibility;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchInsuranceQuestions;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTTncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTValidatePublicHoliday;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.norlanix.brivevex.mbanking2.bean.EditUserProfileBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.SSearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileCustomerProfile;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileFilterSelection;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetrieveAddInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetrieveSelectionInfomation;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetriveCustomerProfile;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPCancelFutureTransfer;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPDeleteRecurringScheduledTrxn;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetRecurringScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPLoadScheduledTrxnList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManBeneSaveBeneBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneCheckBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneCheckPayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneDeleteBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneDeletePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneJudgeBank;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSMSToken;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSaveBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSavePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneTTDeleteBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneTTSaveBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneUpdateBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneUpdatePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewPayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SSetManRecBeneficiaryList;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetCurrencyRateList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexIsAllowedToProceed;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexTransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALAddInfoList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALChooseTenure;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SStoreOCRImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.updoc.SGiroSubmitImagePAL;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.TelegraphicTransferInfoBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTPerformAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTPerformTrxnValidation;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCitySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCountrySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankList;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSavedRecipients;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSourceOfFund;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTValidateSwiftCode;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalConfirmation;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanEditedDataDukcapil;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALAdditionalWorkFilterList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALPositionFilterList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALRetrieveOCRImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALSubmitEditedDataDukcapil;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALstoreCache;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SpalSubmitOCRImageToOMNI;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import com.dortaria.greatbase.shutil.SHIDeviceInfo;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanMailingAddress;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginBinding;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.InputBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAForm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.bean.result.poinSeru.SPoinSeruStore;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALCache;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalCompareAddress;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALretrieveHelpInfo;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayGetAccountListResponse;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPaySetAccountResponse;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRAck;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRInquiry;
import java.lang.reflect.Field;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import com.norlanix.brivevex.mbanking2.activity.nti.bean.IntentResultBean;
import com.norlanix.brivevex.mbanking2.bean.RedemptionBean;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SOnaCcLoanProductList;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiCache;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiLoadQuestion;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStep1;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStoreCache;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiSubmitImageToOmni;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiValidate;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SRetrieveImage;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsDefaultAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderHistory;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep1;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep2;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.AcknowledgementRequestBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLFilterCarType;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGenerateLink;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetAndUpdateEmail;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetMyInformation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLOffer;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLStatusInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLVerifyEmail;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLViewOfferLetter;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SellInputBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondBuyConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductTransactionList;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondSellConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.IntentResultBeanBanca;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkInheritorInputData;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkInsuredInputData;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.QuestionAndAnswer;
import com.norlanix.brivevex.mbanking2.bean.result.SEod;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardPinConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardRetrieveInformation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumNonUnitLink;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckAgeIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckInsufficientBalance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckPromoCode;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckQuestionnaireIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaTravelFirstConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUpdateKTP;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUserActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SRetrieveNationality;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardCardActivation;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveCardInformation;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveTaskList;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardSubmitData;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardUpdateTaskList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.SLogKycValues;
import com.norlanix.brivevex.mbanking2.bean.result.SRefreshAccount;
import com.norlanix.brivevex.mbanking2.bean.result.account.SObIpp;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardPinAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingState;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingUpdate;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginMigrationCheck;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginMigrationRegistration;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardInstallmentAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardInstallmentConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.NyalaResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.bean.result.privateBanking.SPB_Step1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingTnc;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGenerateQR;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPaySetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCSchedule;
import java.math.BigDecimal;

/**
 * Every request method here follows one order: build an SHNetConfig for a named remote operation,
 * call header(netConfig), add that operation's properties, set the result class on the callback,
 * then run an SHNetAsyncTask with both. The operation string is the first SHNetConfig argument and
 * sometimes differs from the Java method name (performLoginV2, retrieveEstatementList), so rename
 * methods freely but leave those strings alone.
 */
public class SetupWS {
    private static final String PAYMENT = "PAYMENT";
    private static final String PURCHASE = "PURCHASE";
    private static final String TAKA = "TAKA";
    private static final String TAKA_HADIAH = "TAKA002";
    private static final String TANDA_HOLD = "TANDA002";
    private static final String TELE_TRANSFER = "TELE_TRANSFER";
    private static final String TIME_DEPOSIT = "TIME_DEPOSIT";
    private static final String TIME_DEPOSIT_SYARIAH = "SYPRD001";
    private static final String UNIT_TRUST = "UNIT_TRUST";

    /////////////// LOGIN ///////////////

    public void retrieveSecInfo(SimpleSoapResult<SLoginSecurityInfo> result) {
        // This is the only method that calls newSession(). It runs before header(netConfig), so
        // whatever the header adds is built after the renewal. Use
        // retrieveSecInfoWithoutRenewSession to call the same operation without renewing.
        SHNetConfig netConfig = new SHNetConfig("retrieveSecInfo", NetProperty.getInstance());
        netConfig.newSession();
        header(netConfig);
        result.setClassCast(SLoginSecurityInfo.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    /**
     * Same operation as retrieveSecInfo, but without newSession(), so the current session is kept.
     */
    public void retrieveSecInfoWithoutRenewSession(SimpleSoapResult<SLoginSecurityInfo> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveSecInfo", NetProperty.getInstance());
        header(netConfig);
        result.setClassCast(SLoginSecurityInfo.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performLogin(String sessionId, String inputDate, String uName, SimpleSoapResult<SPerformLogin> result) {
        SHNetConfig netConfig = new SHNetConfig("performLoginV2", NetProperty.getInstance());
        header(netConfig);

        try {
            // The session id is only sent after encryption with inputDate as the second argument,
            // never in plain form.
            netConfig.addProperty("sessionID", AesEncryptor.encrypt(sessionId, inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        netConfig.addProperty("username", uName);
        result.setClassCast(SPerformLogin.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performLogout(SimpleSoapResult<SPerformLogout> result) {
        SHNetConfig netConfig = new SHNetConfig("performLogout", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SPerformLogout.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveSessionInfo(SimpleSoapResult<SRefreshSession> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveSessionInfo", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SRefreshSession.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    ////// ACCOUNT //////
    public void retrieveAccountOverview(boolean isDashboardTask, String accountCcy, ArrayList<String> listAccountType, SimpleSoapResult<SAccountOverview> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountOverview", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("accountCcy", accountCcy);

        // Each list entry becomes its own accountTypeList element, in list order. For example,
        // ["A", "B"] sends two accountTypeList properties. An empty list sends none, and a null
        // list throws NullPointerException before the request is built.
        for (String s : listAccountType) {
            netConfig.addProperty("accountTypeList", s);
        }

        // The boolean goes out under the name isDashboardTaskList, not under the parameter's name.
        // The wire name is what the request carries.
        netConfig.addProperty("isDashboardTaskList", isDashboardTask);

        result.setClassCast(SAccountOverview.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountPoint(int index, String id, SimpleSoapResult<SAccountDetail> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountPoint", NetProperty.getInstance());
        header(netConfig);
        // The int index is sent under the property name page, and id is sent under
        // countLastTransactions.
        netConfig.addProperty("page", index);
        netConfig.addProperty("countLastTransactions", id);

        result.setClassCast(SAccountDetail.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountPointWithoutHistory(SimpleSoapResult<SAccountDetail> result){
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountPointWithoutHistory", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountDetail.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountTransactionHistory(String index, String startDate, String endDate, String page, String countLastTransactions, SimpleSoapResult<SAccountDetail> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountTransactionHistory", NetProperty.getInstance());
        header(netConfig);
        // All five values are sent as strings, exactly as passed. Date formatting is left to the
        // caller.
        netConfig.addProperty("index", index);
        netConfig.addProperty("startDate", startDate);
        netConfig.addProperty("endDate", endDate);
        netConfig.addProperty("page", page);
        netConfig.addProperty("countLastTransactions", countLastTransactions);

        result.setClassCast(SAccountDetail.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void browseAccountComposition(SimpleSoapResult<SBrowseAccountComposition> result) {
        SHNetConfig netConfig = new SHNetConfig("browseAccountComposition", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SBrowseAccountComposition.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void browseInsuranceList(SimpleSoapResult<SAccountBrowseInsurance> result) {
        SHNetConfig netConfig = new SHNetConfig("browseInsuranceList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountBrowseInsurance.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void browseUnitTrustList(SimpleSoapResult<SAccountBrowseUnitTrust> result) {
        SHNetConfig netConfig = new SHNetConfig("browseUnitTrustList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountBrowseUnitTrust.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performAccountMaintenanceConfv2NoZakat(String productTypeCode, String productTypeName, String accountNo, String maturityCode, SimpleSoapResult<SAccountMaintenanceConf> result){
        // Passes an empty string for zakat, so the zakat property is still present in the request.
        performAccountMaintenanceConfv2(productTypeCode, productTypeName, accountNo, maturityCode, "", result);
    }

    public void performAccountMaintenanceConfv2(String productTypeCode, String productTypeName, String accountNo, String maturityCode, String zakat, SimpleSoapResult<SAccountMaintenanceConf> result) {
        SHNetConfig netConfig = new SHNetConfig("performAccountMaintenanceConfv2", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("productTypeCode", productTypeCode);
        netConfig.addProperty("productTypeName", productTypeName);
        // replaceAll treats "-" as a regex, but outside a character class it matches only the
        // literal dash. So 123-456-789 becomes 123456789. A null accountNo throws
        // NullPointerException.
        netConfig.addProperty("accountNo", accountNo.replaceAll("-", ""));
        netConfig.addProperty("maturityCode", maturityCode);
        netConfig.addProperty("zakat", zakat);

        result.setClassCast(SAccountMaintenanceConf.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveMultiCurrencyAccountListByCurrency(String accountNo, String accountCcy, SimpleSoapResult<SRetrieveMultiCurrencyAccount> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveMultiCurrencyAccountListByCurrency", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("accountNo", accountNo.replaceAll("-", ""));
        netConfig.addProperty("accountCcy", accountCcy);

        result.setClassCast(SRetrieveMultiCurrencyAccount.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveAccountListByCurrency(String accountCcy, boolean isWhatIHaveFlag, SimpleSoapResult<SAccountOverview> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveAccountListByCurrency", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("accountCcy", accountCcy);
        netConfig.addProperty("isWhatIHave", isWhatIHaveFlag);

        result.setClassCast(SAccountOverview.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveEStatementList(String index, SimpleSoapResult<SEStatement> result) {
        // The operation name spells Estatement with a lowercase s, unlike the method name.
        SHNetConfig netConfig = new SHNetConfig("retrieveEstatementList", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("index", index);

        result.setClassCast(SEStatement.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistoryList(SimpleSoapResult<SInternetTransactionHistoryList> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistoryList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SInternetTransactionHistoryList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistorySearch(SAccountDetail sAccountDetail, ArrayList<SObSelectAccountBeanList> listSelectedAccount, String fromDate, String toDate, ArrayList<String> listPrkey, SimpleSoapResult<SInternetTransactionHistorySearch> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistorySearch", NetProperty.getInstance());
        header(netConfig);

        // This overload builds exactly one account entry from sAccountDetail, using its raw
        // account number without stripping dashes.
        SoapObject account = new SoapObject();
        account.addProperty("accountCcy",sAccountDetail.getAccountCcy());
        account.addProperty("accountNo",sAccountDetail.getAccountNoRaw());


        netConfig.addProperty("obSelectAccountBeanList",account);
        netConfig.addProperty("fromDate", fromDate);
        netConfig.addProperty("toDate", toDate);
        // One selectedMenuActionList element is sent per string. An empty list sends none.
        for (String s : listPrkey) {
            netConfig.addProperty("selectedMenuActionList", s);
        }

        result.setClassCast(SInternetTransactionHistorySearch.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistorySearch(ArrayList<ITRChooseAccBean> listSelectedAccount, String fromDate, String toDate, ArrayList<ITRTransRecordBean> listPrkey, SimpleSoapResult<SInternetTransactionHistorySearch> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistorySearch", NetProperty.getInstance());
        header(netConfig);

        // Each account gets a new SoapObject, so every obSelectAccountBeanList element holds only
        // its own currency and number. Reusing one object across iterations would mix the pairs.
        // Elements are sent in list order.
        for (ITRChooseAccBean s : listSelectedAccount) {
            // Dashes are removed, so 123-456-789 is sent as 123456789. A null account number
            // throws NullPointerException here.
            String accountNumber = s.getAccountNumber().replace("-","");
            SHLog.i("accountNumber :"+accountNumber);
            SoapObject account = new SoapObject();
            account.addProperty("accountCcy", s.getAccountCcy());
            account.addProperty("accountNo", accountNumber);
            netConfig.addProperty("obSelectAccountBeanList", account);
        }
        netConfig.addProperty("fromDate", fromDate);
        netConfig.addProperty("toDate", toDate);
        // Only each bean's key is sent, one selectedMenuActionList element per bean.
        for (ITRTransRecordBean s : listPrkey) {
            netConfig.addProperty("selectedMenuActionList", s.getKey());
        }

        result.setClassCast(SInternetTransactionHistorySearch.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void internetTransactionHistoryDetail(String transactionHistoryId, String paramCode, SimpleSoapResult<SInternetTransactionHistoryDetailBean> result){
        SHNetConfig netConfig = new SHNetConfig("internetTransactionHistoryDetail", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("transactionHistoryId", transactionHistoryId);
        netConfig.addProperty("paramCode", paramCode);

        result.setClassCast(SInternetTransactionHistoryDetailBean.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveEstatementPDF(String accountNo, String accountType, String year, String month, SimpleSoapResult<SrHistoryPDF> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveEstatementPDF", NetProperty.getInstance());
        header(netConfig);
        // Dashes are removed as in the other accountNo properties. accountType, year and month are
        // sent as passed.
        netConfig.addProperty("accountNo", accountNo.replaceAll("-", ""));
        netConfig.addProperty("accountType", accountType);
        netConfig.addProperty("year", year);
        netConfig.addProperty("month", month);

        result.setClassCast(SrHistoryPDF.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveEstatementCreditCardPDF(String ccNumber, String year, String month, SimpleSoapResult<SrHistoryPDF> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveEstatementCreditCardPDF", NetProperty.getInstance());
        header(netConfig);
        // Unlike accountNo elsewhere, ccNumber is sent exactly as passed, with no dashes removed.
        netConfig.addProperty("ccNumber", ccNumber);

        netConfig.addProperty("year", year);
        netConfig.addProperty("month", month);

        result.setClassCast(SrHistoryPDF.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveUnbilledCreditCardStatement(String ccNumber, SimpleSoapResult<SAccountRetrieUnbilledCCStmnt> result){
        SHNetConfig netConfig = new SHNetConfig("retrieveUnbilledCreditCardStatement", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("ccNumber", ccNumber);

        result.setClassCast(SAccountRetrieUnbilledCCStmnt.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveTransactionHistoryPDF(String index ,String filterCategory,int filterRange,String startDate,String endDate, SimpleSoapResult<SrHistoryPDF> result){
        SHNetConfig netConfig = new SHNetConfig("retrieveTransactionHistoryPDF", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("index", index);
        netConfig.addProperty("filterCategory", filterCategory);
        netConfig.addProperty("filterRange", filterRange);
        // The caller passes dates as yyyy-MM-dd, and they are sent as dd/MM/yyyy. For example,
        // 2020-01-31 goes out as 31/01/2020. The other date parameters in this class are sent
        // unchanged, so each endpoint's date format depends on its caller.
        netConfig.addProperty("startDate", SHDateTime.Formatter.fromValueToValue(startDate,
                "yyyy-MM-dd","dd/MM/yyyy"));
        netConfig.addProperty("endDate", SHDateTime.Formatter.fromValueToValue(endDate,
                "yyyy-MM-dd","dd/MM/yyyy"));

        result.setClassCast(SrHistoryPDF.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveUnitTrustAccountListByCurrency(String currency, SimpleSoapResult<SRetrieveMultiCurrencyAccount> result) {
        SHNetConfig netConfig = new SHNetConfig("retrieveUnitTrustAccountListByCurrency", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("accountCcy", currency);

        result.setClassCast(SRetrieveMultiCurrencyAccount.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performInquiryEagleEyeList(SimpleSoapResult<SEagInquiry> result) {
        SHNetConfig netConfig = new SHNetConfig("performInquiryEagleEyeList", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SEagInquiry.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performInquiryEagleEyeDetails(String productType, String accNo, String trType, SimpleSoapResult<SEagInquiryDetails> result) {
        SHNetConfig netConfig = new SHNetConfig("performInquiryEagleEyeDetails", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("productType", productType);
        netConfig.addProperty("accNo", accNo);
        netConfig.addProperty("transactionType", trType);

        result.setClassCast(SEagInquiryDetails.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performAccountMaintenanceSms(SimpleSoapResult<SAccountMaintenanceSms> result) {
        SHNetConfig netConfig = new SHNetConfig("performAccountMaintenanceSms", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(SAccountMaintenanceSms.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void performAccountMaintenanceAckgt(String smsToken, String productTypeCode, String productTypeName, ArrayList<String> titleList, SimpleSoapResult<SAccountMaintenanceAckgt> result) {
        SHNetConfig netConfig = new SHNetConfig("performAccountMaintenanceAckgt", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("smsToken", smsToken);
        netConfig.addProperty("productTypeCode", productTypeCode);
        netConfig.addProperty("productTypeName", productTypeName);

        SoapObject listAcknowledgment;

        // A new SoapObject is created for each title, each wrapping a single index property under
        // obAccountMaintenanceAckgtWSBeanList. An empty titleList sends no entries.
        for (String idx : titleList) {
            listAcknowledgment = new SoapObject();
            listAcknowledgment.addProperty("index", idx);
            netConfig.addProperty("obAccountMaintenanceAckgtWSBeanList", listAcknowledgment);
        }

        result.setClassCast(SAccountMaintenanceAckgt.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void retrieveIntroPageTransfer(SimpleSoapResult<SGetStartIntro> result) {
        // Delegates to the shared intro-page request with the fixed key FUND_TRANSFER.
        retrieveIntroPage("FUND_TRANSFER", result);
    }

    ///////////////////// FUND TRANSFER ///////////////////////////

    public void fundTransferSourceOfFund(SimpleSoapResult<STransferSOFList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferSourceOfFund", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(STransferSOFList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferBankList(String currencyCode, SimpleSoapResult<STransferBankList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferBankList", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("currencyCode", currencyCode);

        result.setClassCast(STransferBankList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferSavedRecipientList(String accountFrom, Boolean isForex, SimpleSoapResult<STransferSaveRecipientList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferSavedRecipientList", NetProperty.getInstance());
        header(netConfig);

        netConfig.addProperty("accountFrom", accountFrom);
        // isForex is a boxed Boolean, passed through as is.
        netConfig.addProperty("isForex", isForex);

        result.setClassCast(STransferSaveRecipientList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferTransactionLimit(SimpleSoapResult<STransferLimitExchangeList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferTransactionLimit", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(STransferLimitExchangeList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferTransferServiceList(TransferResultBean dataTransfer, SimpleSoapResult<STransferTypeServiceList> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferTransferServiceList", NetProperty.getInstance());
        header(netConfig);

        // transferServiceType is sent only for an existing recipient. For a new recipient the
        // property is left out entirely.
        if (!dataTransfer.isNewRecipient()) {
            netConfig.addProperty("transferServiceType", dataTransfer.getTransferType());
        }

        // getBeneBank() must not be null here, or building the request throws before anything is
        // sent.
        netConfig.addProperty("bankName", dataTransfer.getBeneBank().getValue());
        netConfig.addProperty("amount", getAmount(dataTransfer.getAmount()));
        // For a recurring transfer, the recurrence start date is sent as transferDate in place of
        // the one-off transfer date. Only one transferDate property is ever added.
        if (dataTransfer.isRecurringFlag()) {
            netConfig.addProperty("transferDate", dataTransfer.getRecurrStartDate());
        } else {
            netConfig.addProperty("transferDate", dataTransfer.getTransferDate());
        }

        result.setClassCast(STransferTypeServiceList.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    public void fundTransferTermAndCondition(SimpleSoapResult<STransferTnc> result) {
        SHNetConfig netConfig = new SHNetConfig("fundTransferTermAndCondition", NetProperty.getInstance());
        header(netConfig);

        result.setClassCast(STransferTnc.class);
        new SHNetAsyncTask(netConfig, result).execute();
    }

    /**
     * Every call follows one pattern: build an SHNetConfig named after the server operation, call
     * header(config) before adding any property, set the result class, then run an SHNetAsyncTask. The
     * operation name must match the server exactly and can differ from the method name, as in
     * getTransferLimit.
     */

    /*Execute transfer*/
    public void performFundTransferValidate(TransferResultBean bean, SimpleSoapResult<STransferValidateResult> result) {
        SHNetConfig config = new SHNetConfig("performFundTransferValidate", NetProperty.getInstance());
        header(config);

        // For a new recipient, getBeneBank() and getTransferService() must be non-null. The bank's
        // key goes out as toBank and its value as toBankName.
        if(bean.isNewRecipient()){
            config.addProperty("accNo", bean.getAccNo());
            config.addProperty("toBank", bean.getBeneBank().getKey());
            config.addProperty("toBankName", bean.getBeneBank().getValue());
            config.addProperty("transferService", bean.getTransferService().getKey());
        } else { /*Saved Recipient*/
            // A saved recipient is sent by sequence id only; bank, account number and transfer
            // service are left out.
            config.addProperty("accTo", bean.getFromAccSequenceId());
        }

        // TextUtils.isEmpty covers both null and "", so referenceNo is omitted in those cases
        // rather than sent blank.
        if (!TextUtils.isEmpty(bean.getRefNo()))
            config.addProperty("referenceNo", bean.getRefNo());

        // This property is sent for both kinds of recipient, so getsTransferAcc() must be
        // non-null.
        config.addProperty("accFrom", bean.getsTransferAcc().getSequenceId());
        config.addProperty("fundTransferType", bean.getTransferType());

        // The amount goes out exactly as the bean returns it, whereas the cart and confirmation
        // calls pass it through getAmount first.
        config.addProperty("amount", bean.getAmount());

        // The class cast is set before execute(), so it is in place before the asynchronous task
        // starts. Each method sets the class that matches its SimpleSoapResult type.
        result.setClassCast(STransferValidateResult.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void fundTransferCartTotalCalculator(ArrayList<TransferResultBean> beans, SimpleSoapResult<STransferCartCalculate> result) {
        SHNetConfig config = new SHNetConfig("fundTransferCartTotalCalculator", NetProperty.getInstance());
        header(config);

        // Each bean adds one more transactionInput property, in list order. An empty list sends no
        // transactionInput at all.
        for (TransferResultBean bean : beans){
            SoapObject obj = new SoapObject();

            obj.addProperty("amount", getAmount(bean.getAmount()));
            obj.addProperty("amountCcy", bean.getAmountCcy());
            obj.addProperty("transactionUUID", bean.getTransactionUUID());
            // the service chosen on the form, whose fee the total counts (as the confirmation sends it)
            obj.addProperty("transferService", noNullCheck(bean.getTransferService().getKey()));
            config.addProperty("transactionInput", obj);
        }

        result.setClassCast(STransferCartCalculate.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void getTransferLimit(String debitAccountNo, String debitAccountCcy, String beneAccountNo, String beneAccountCcy, SimpleSoapResult<STransferLimit> result) {
        SHNetConfig config = new SHNetConfig("fundTransferGetTransferLimit", NetProperty.getInstance());
        header(config);

        config.addProperty("debitAccountNo", debitAccountNo);
        config.addProperty("debitAccountCcy", debitAccountCcy);
        config.addProperty("beneAccountNo", beneAccountNo);
        config.addProperty("beneAccountCcy", beneAccountCcy);

        result.setClassCast(STransferLimit.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void performFundTransferConfirmation(ArrayList<TransferResultBean> beans, SimpleSoapResult<STransferConfirmAckg> result) {
        SHNetConfig config = new SHNetConfig("performFundTransferConfirmation", NetProperty.getInstance());
        header(config);
        // Each bean becomes one transactionInput entry, in list order, and every string value goes
        // through noNullCheck.
        for (TransferResultBean bean : beans){
            SoapObject obj = new SoapObject();
            obj.addProperty("alias", noNullCheck(bean.getAlias()));
            obj.addProperty("amount", noNullCheck(getAmount(bean.getAmount())));
            obj.addProperty("amountCcy", noNullCheck(bean.getAmountCcy()));
            // noNullCheck only guards the value read from the key. getBeneCategory(),
            // getFrequency(), getResidentStatus() and getTransferService() must return non-null
            // objects, or building the request throws NullPointerException before anything is
            // sent.
            obj.addProperty("beneCategory", noNullCheck(bean.getBeneCategory().getKeyValue()));
            obj.addProperty("beneName", noNullCheck(bean.getNamaPenerima()));
            obj.addProperty("email", noNullCheck(bean.getEmail()));
            // The two boolean flags are sent as they are, without noNullCheck.
            obj.addProperty("recurringFlag", bean.isRecurringFlag());
            obj.addProperty("recurrStartDate", noNullCheck(bean.getRecurrStartDate()));
            obj.addProperty("recurTimes", noNullCheck(bean.getRecurTimes()));
            obj.addProperty("interval", noNullCheck(bean.getFrequency().getKey()));
            obj.addProperty("refNo", noNullCheck(bean.getRefNo()));
            obj.addProperty("remark", noNullCheck(bean.getRemark()));
            obj.addProperty("residentStatus", noNullCheck(bean.getResidentStatus().getKeyValue()));
            obj.addProperty("saveBeneFlag", bean.isSaveBeneFlag());
            obj.addProperty("telephone", noNullCheck(bean.getPhone()));
            obj.addProperty("transactionUUID", noNullCheck(bean.getTransactionUUID()));
            obj.addProperty("transferDate", noNullCheck(bean.getTransferDate()));
            obj.addProperty("transferService", noNullCheck(bean.getTransferService().getKey()));
            obj.addProperty("transferPurpose", noNullCheck(bean.getTransferPurposeToBackend()));
            obj.addProperty("accCurrency", noNullCheck(bean.getAccCurrency()));

            config.addProperty("transactionInput", obj);
        }

        result.setClassCast(STransferConfirmAckg.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void performFundTransferAckg(String transactionUUID, String smsToken, String tacId, String tacCode, SimpleSoapResult<STransferConfirmAckg> result) {
        SHNetConfig config = new SHNetConfig("performFundTransferAckg", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionUUID", transactionUUID);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);

        result.setClassCast(STransferConfirmAckg.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void fundTransferUpdateFavBeneficiary(ArrayList<TransferResultBean> beans, SimpleSoapResult<STransferUpdateFavBeneficiary> result) {
        SHNetConfig config = new SHNetConfig("fundTransferUpdateFavBeneficiary", NetProperty.getInstance());
        header(config);

        // getTransferType() must be non-null for every bean, since it is compared before any other
        // check.
        for (TransferResultBean bean : beans){
            // OAT transfers are skipped
            if(bean.getTransferType().equalsIgnoreCase("OAT"))
                continue;

            // The UUID only acts as a filter: a bean without one is left out, and the service
            // receives the bean's beneficiary id and favourite flag, not the UUID. If every bean
            // is filtered out, the request is still sent with no favouriteBeneficiaryList entries.
            if(!TextUtils.isEmpty(bean.getTransactionUUID())){
                SoapObject obj = new SoapObject();
                obj.addProperty("beneficiaryId", bean.getBeneID());
                obj.addProperty("isFavFlag", bean.isFavFlag());
                config.addProperty("favouriteBeneficiaryList", obj);
            }

        }

        result.setClassCast(STransferUpdateFavBeneficiary.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /*Payment and purchase*/
    public void retrieveIntroPagePayment(SimpleSoapResult<SGetStartIntro> introPageResult) {
        // The same flag strings are used as moduleCode here and as billerType in the biller list
        // calls.
        retrieveIntroPage("PAYMENT", introPageResult);
    }

    public void paymentRegisteredBillerListPayment(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentRegisteredBillerList("PAYMENT", result);
    }

    public void paymentUnregisteredBillerListPayment(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentUnregisteredBillerList("PAYMENT", result);
    }

    public void retrieveIntroPagePurchase(SimpleSoapResult<SGetStartIntro> introPageResult) {
        retrieveIntroPage("PURCHASE", introPageResult);
    }

    public void paymentRegisteredBillerListPurchase(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentRegisteredBillerList("PURCHASE", result);
    }

    public void paymentUnregisteredBillerListPurchase(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        paymentUnregisteredBillerList("PURCHASE", result);
    }

    public void ppSourceOfFund(SimpleSoapResult<SPPSOFList> result) {
        SHNetConfig config = new SHNetConfig("paymentSourceOfFund", NetProperty.getInstance());
        header(config);

        result.setClassCast(SPPSOFList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /**
     * This helper is shared by the PAYMENT and PURCHASE wrappers. flag is sent as billerType and
     * decides whether the module check runs.
     */
    private void paymentRegisteredBillerList(String flag, SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        SHNetConfig config = new SHNetConfig("paymentRegisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", flag);

        // Only PAYMENT runs the module check, so PURCHASE never sends isNew. flag must not be
        // null.
        if(flag.equalsIgnoreCase("PAYMENT")) {
            // The module flag is split on commas with no trimming, and each entry is compared
            // case-insensitively. So, writing the EWALLET module value as V, "A,v" counts as
            // having EWALLET but "A, V" does not, because the second entry keeps its leading
            // space. getModuleTypeFlag() must not be null here.
            String[] moduleTypeArray = ISubject.getInstance().getModuleTypeFlag().split(",");
            // "isNew" is only sent when the profile has no EWALLET module
            boolean isAccSW = false;
            if (moduleTypeArray.length > 0){
                for (String module : moduleTypeArray) {
                    if (module.equalsIgnoreCase(BaseTopbarActivity.ModuleEnum.EWALLET.getValue())) {
                        isAccSW = true;
                        break;
                    }
                }
            }

            // isNew is the string "true" here and in the EWALLET calls, but the boolean true in
            // the time deposit calls. Keep each form as it is.
            if (!isAccSW)
                config.addProperty("isNew", "true");
        }

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /**
     * The EWALLET biller lists always send isNew, whatever modules the profile has.
     */
    public void paymentRegisteredBillerListEWallet(SimpleSoapResult<SPPUnregAndRegBillerList> result){
        SHNetConfig config = new SHNetConfig("paymentRegisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", "EWALLET");
        config.addProperty("isNew", "true");

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    private void paymentUnregisteredBillerList(String flag, SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        SHNetConfig config = new SHNetConfig("paymentUnregisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", flag);

        if(flag.equalsIgnoreCase("PAYMENT")) {
            // This module check is the same as in paymentRegisteredBillerList and must be kept in
            // step with it. Otherwise the registered and unregistered biller lists are requested
            // with different isNew settings for the same profile.
            String[] moduleTypeArray = ISubject.getInstance().getModuleTypeFlag().split(",");
            // "isNew" is only sent when the profile has no EWALLET module
            boolean isAccSW = false;
            if (moduleTypeArray.length > 0){
                for (String module : moduleTypeArray) {
                    if (module.equalsIgnoreCase(BaseTopbarActivity.ModuleEnum.EWALLET.getValue())) {
                        isAccSW = true;
                        break;
                    }
                }
            }

            if (!isAccSW)
                config.addProperty("isNew", "true");
        }

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentUnregisteredBillerListEWallet(SimpleSoapResult<SPPUnregAndRegBillerList> result) {
        SHNetConfig config = new SHNetConfig("paymentUnregisteredBillerList", NetProperty.getInstance());
        header(config);

        config.addProperty("billerType", "EWALLET");
        config.addProperty("isNew", "true");

        result.setClassCast(SPPUnregAndRegBillerList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentInquiryTransactionLimit(String accountUUID, SimpleSoapResult<SPPTrxLimit> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryTransactionLimit", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", accountUUID);

        result.setClassCast(SPPTrxLimit.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentInquiryBiller(String accountUUID, String amount, String billerCustId, String billerUUID, SimpleSoapResult<SPPInquiryBiller> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryBiller", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", accountUUID);
        config.addProperty("amount", amount);
        config.addProperty("billerCustId", billerCustId);
        config.addProperty("billerUUID", billerUUID);

        result.setClassCast(SPPInquiryBiller.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    /**
     * This is the same as paymentInquiryBiller except for the isNew property.
     */
    public void paymentInquiryBillerEWallet(String accountUUID, String amount, String billerCustId, String billerUUID, SimpleSoapResult<SPPInquiryBiller> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryBiller", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", accountUUID);
        config.addProperty("amount", amount);
        config.addProperty("billerCustId", billerCustId);
        config.addProperty("billerUUID", billerUUID);
        config.addProperty("isNew", "true");

        result.setClassCast(SPPInquiryBiller.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentInquiryInquiryFlowType3(String billerId, String amount, SimpleSoapResult<SPPInquiryFlowType3> result) {
        SHNetConfig config = new SHNetConfig("paymentInquiryFlowType3", NetProperty.getInstance());
        header(config);

        config.addProperty("billerId", billerId);
        config.addProperty("amount", amount);

        result.setClassCast(SPPInquiryFlowType3.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentAcknowledgement(String accountUUID, ArrayList<AmountInputListBean> inputList, SimpleSoapResult<SPPAckBean> result) {
        SHNetConfig config = new SHNetConfig("paymentAcknowledgement", NetProperty.getInstance());
        header(config);

        config.addProperty("token", accountUUID);

        // Each bean adds one amountInputList entry, with its amount passed through getAmount. An
        // empty list sends only the token.
        for (AmountInputListBean indexBean : inputList) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("amount", getAmount(indexBean.getAmount()));
            soapObject.addProperty("transactionId", indexBean.getTransactionId());

            config.addProperty("amountInputList", soapObject);
        }

        result.setClassCast(SPPAckBean.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void paymentConfirmation(String token, ArrayList<SPPTrxnToConfirm> beans, SimpleSoapResult<SPPConfirmation> result) {
        SHNetConfig config = new SHNetConfig("paymentConfirmation", NetProperty.getInstance());
        header(config);

        config.addProperty("accountUUID", token);

        // Each bean becomes one trxnToConfirm entry, in list order. Unlike
        // performFundTransferConfirmation, these fields are not passed through noNullCheck.
        for (SPPTrxnToConfirm b : beans) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("amount", getAmount(b.getAmount()));
            soapObject.addProperty("amountOption", b.getAmountOption());
            soapObject.addProperty("billerCustId", b.getBillerCustId());
            soapObject.addProperty("billerCustNickName", b.getBillerCustNickName());
            soapObject.addProperty("interval", b.getInterval());
            soapObject.addProperty("isFavFlag", b.isFavFlag());
            soapObject.addProperty("recurrStartDate", b.getRecurrStartDate());
            soapObject.addProperty("recurrTimes", b.getRecurrTimes());
            soapObject.addProperty("recurringFlag", b.isRecurringFlag());
            soapObject.addProperty("saveBillingFlag", b.isSaveBillingFlag());
            soapObject.addProperty("transactionId", b.getTransactionId());
            // The bean holds the date in the pattern dd MMM yyyy, and the service receives it as
            // MMM dd, yyyy hh:mm:ss a, with a 12-hour clock and an AM/PM marker. If the display
            // format changes, the first pattern must change with it.
            soapObject.addProperty("transferDate", SHDateTime.Formatter.fromValueToValue(b.getTransferDate(), "dd MMM yyyy", "MMM dd, yyyy hh:mm:ss a"));

            config.addProperty("trxnToConfirm", soapObject);
        }

        result.setClassCast(SPPConfirmation.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    private void retrieveIntroPage(String flag, SimpleSoapResult<SGetStartIntro> introPageResult) {
        SHNetConfig config = new SHNetConfig("retrieveIntroPage", NetProperty.getInstance());
        header(config);

        config.addProperty("moduleCode", flag);

        introPageResult.setClassCast(SGetStartIntro.class);
        (new SHNetAsyncTask(config, introPageResult)).execute();
    }

    public void paymentUpdateFavouritePayee(ArrayList<FavPayeeList> favPayeeLists, String flag, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        SHNetConfig config = new SHNetConfig("paymentUpdateFavouritePayeeWithBillerType", NetProperty.getInstance());
        header(config);
        // An empty list still sends the request, with billerType alone.
        for (FavPayeeList list : favPayeeLists) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("isFavFlag", list.isFavFlag());
            soapObject.addProperty("payeeId", list.getPayeeId());

            config.addProperty("favouritePayeeList", soapObject);
        }
        // billerType is added after all the list entries. The three wrappers below pass PAYMENT,
        // PURCHASE or EWALLET, but this method is public and forwards any string.
        config.addProperty("billerType", flag);

        sShareUpdateFavPayee.setClassCast(SPymtUpdateFavPayee.class);
        (new SHNetAsyncTask(config, sShareUpdateFavPayee)).execute();
    }

    public void paymentUpdateFavPaymentPayee(ArrayList<FavPayeeList> favPayeeLists, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        paymentUpdateFavouritePayee(favPayeeLists, "PAYMENT", sShareUpdateFavPayee);
    }

    public void paymentUpdateFavPurchasePayee(ArrayList<FavPayeeList> favPayeeLists, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        paymentUpdateFavouritePayee(favPayeeLists, "PURCHASE", sShareUpdateFavPayee);
    }

    public void paymentUpdateFavEWalletPayee(ArrayList<FavPayeeList> favPayeeLists, SimpleSoapResult<SPymtUpdateFavPayee> sShareUpdateFavPayee) {
        paymentUpdateFavouritePayee(favPayeeLists, "EWALLET", sShareUpdateFavPayee);
    }

    /*Time deposit*/
    public void retrieveIntroPageTimeDeposit(SimpleSoapResult<SGetStartIntro> result) {
        retrieveIntroPage("TIME_DEPOSIT", result);
    }

    public void timeDepositOpenNewAccountList(SimpleSoapResult<STimeDepositOpenNewAccList> result) {
        SHNetConfig config = new SHNetConfig("timeDepositOpenNewAccountList2", NetProperty.getInstance());
        header(config);

        result.setClassCast(STimeDepositOpenNewAccList.class);
        (new SHNetAsyncTask(config, result)).execute();
    }

    public void timeDepositCheckCutOfTime(String productCode, SimpleSoapResult<STimeDepositCOT> checkCOTResult) {
        SHNetConfig config = new SHNetConfig("timeDepositCheckCutOfTime", NetProperty.getInstance());
        header(config);

        config.addProperty("productCode", productCode);

        checkCOTResult.setClassCast(STimeDepositCOT.class);
        (new SHNetAsyncTask(config, checkCOTResult)).execute();
    }

    public void timeDepositSourceOfFund(String productCode, SimpleSoapResult<STimeDepositSof> timeDepositSofResult) {
        SHNetConfig config = new SHNetConfig("timeDepositSourceOfFund", NetProperty.getInstance());
        header(config);

        config.addProperty("productCode", productCode);
        // isNew is the boolean true here, unlike the string "true" in the payment calls.
        config.addProperty("isNew", true);

        timeDepositSofResult.setClassCast(STimeDepositSof.class);
        (new SHNetAsyncTask(config, timeDepositSofResult)).execute();
    }

    public void timeDepositGetDetails(String productCode, String accNo, SimpleSoapResult<STimeDepositGetDetails> tdGetDetails) {
        SHNetConfig config = new SHNetConfig("timeDepositGetDetails", NetProperty.getInstance());
        header(config);

        config.addProperty("productCode", productCode);
        config.addProperty("accountCcy", accNo);
        config.addProperty("isNew", true);

        tdGetDetails.setClassCast(STimeDepositGetDetails.class);
        (new SHNetAsyncTask(config, tdGetDetails)).execute();
    }

    public void timeDepositGetInterestPayment(String maturity, String fromCur, String tenor, SimpleSoapResult<STimeDepositGetInterestPymnt> timeDepositGetInterestPymnt) {
        SHNetConfig config = new SHNetConfig("timeDepositGetInterestPayment", NetProperty.getInstance());
        header(config);

        config.addProperty("maturity", maturity);
        config.addProperty("currency", fromCur);
        config.addProperty("tenor", tenor);
        config.addProperty("isNew", true);

        timeDepositGetInterestPymnt.setClassCast(STimeDepositGetInterestPymnt.class);
        (new SHNetAsyncTask(config, timeDepositGetInterestPymnt)).execute();
    }

    public void timeDepositCalculateInterest(String sof, String maturity, String openAccCurrency, String tenor, String items, String interestPayout, String promoCode, SimpleSoapResult<STimeDepositCalculateInterest> calculateInterestResult) {
        SHNetConfig config = new SHNetConfig("timeDepositCalculateInterestv2", NetProperty.getInstance());
        header(config);

        // sof is sent as accountUUID and items as amount. Every argument is passed through
        // unchanged as a string, with isNew as a boolean.
        config.addProperty("accountUUID", sof);
        config.addProperty("maturity", maturity);
        config.addProperty("currency", openAccCurrency);
        config.addProperty("tenor", tenor);
        config.addProperty("amount", items);
        config.addProperty("interestPayment", interestPayout);
        config.addProperty("promoCode", promoCode);
        config.addProperty("isNew", true);

        calculateInterestResult.setClassCast(STimeDepositCalculateInterest.class);
        (new SHNetAsyncTask(config, calculateInterestResult)).execute();
    }

    /**
     * <h1>SetupWS</h1>
     * Will be reference for call web service<br>
     * (-) build request (-) build handler
     */

    /**
     * Each request is built the same way. header() fills the common properties, then setClassCast
     * names the result class, and only after that does the task start. Keep that order when adding
     * a request so the callback knows the result class before the task runs.
     */
    public void timeDepositTermNCondition(SimpleSoapResult<STimeDepositTnc> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("timeDepositTermNCondition", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(STimeDepositTnc.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void timeDepositOpeningConfirmationv2(TimeDepositResultBean timeDepositResultBean, SimpleSoapResult<STimeDepositOpeningConf> sReturnCallBack) {
        // The service name carries a v2 suffix. It must match the service exactly.
        SHNetConfig sHNetConfig = new SHNetConfig("timeDepositOpeningConfirmationv2", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("accountUUID",          timeDepositResultBean.getAccountUUID());
        sHNetConfig.addProperty("custEmail",            timeDepositResultBean.getEmail());
        sHNetConfig.addProperty("custPhone",            timeDepositResultBean.getPhone());
        // getMaturity(), getTenure() and getInterestPayment() are dereferenced, so all three must
        // be set before confirmation. Otherwise the call throws NullPointerException before any
        // request starts.
        sHNetConfig.addProperty("maturity",             timeDepositResultBean.getMaturity().getMaturityCode());
        sHNetConfig.addProperty("currency",             timeDepositResultBean.getCurrency());
        sHNetConfig.addProperty("tenor",                timeDepositResultBean.getTenure().getKey());
        sHNetConfig.addProperty("amount",               timeDepositResultBean.getDepositAmount());
        sHNetConfig.addProperty("interestPayment",      timeDepositResultBean.getInterestPayment().getKey());
        // Only promoCode is wrapped in noNullCheck. The other fields are sent as the bean returns
        // them.
        sHNetConfig.addProperty("promoCode",            noNullCheck(timeDepositResultBean.getPromoCode()));
        // isNew is sent as true on both the confirmation and the acknowledgement request.
        sHNetConfig.addProperty("isNew",                true);
        sReturnCallBack.setClassCast(STimeDepositOpeningConf.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void timeDepositOpeningAcknowledgement(String smsToken, String index, SimpleSoapResult<STimeDepositAck> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("timeDepositOpeningAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("smsToken", smsToken);
        sHNetConfig.addProperty("index", index);
        sHNetConfig.addProperty("isNew", true);
        sReturnCallBack.setClassCast(STimeDepositAck.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }


    /**
     *     Using {@link SetupWS#retrieveIntroPage} method for retrieve from Intro Page
     * @param sReturnCallBack
     */
    public void retrieveIntroPageTDSyariah(SimpleSoapResult<SGetStartIntro> sReturnCallBack) {
        // The intro page is chosen by a literal product code here, while TD360 and Giro use
        // SProductList.TypeProductionCode values.
        retrieveIntroPage("SYPRD001", sReturnCallBack);
    }

    /**
     * <p> onaTDSyariahStep1 is for TD Syariah Step 1
     * @param productCode       product code
     * @param sReturnCallBack
     */
    public void onaTDSyariahStep1(String productCode, SimpleSoapResult<STDSyariahStep1> sReturnCallBack) {
         SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahStep1", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("productCode", productCode);
        sReturnCallBack.setClassCast(STDSyariahStep1.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * <p> onaTDSyariahGetInterestPayment requests the interest payment for the given maturity, currency and tenor.
     * @param maturity
     * @param currency
     * @param tenor
     * @param sReturnCallBack
     */
    public void onaTDSyariahGetInterestPayment(String maturity, String currency, String tenor, SimpleSoapResult<SInterestPayment> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahGetInterestPayment", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("maturity", maturity);
        sHNetConfig.addProperty("currency", currency);
        sHNetConfig.addProperty("tenor", tenor);
        sReturnCallBack.setClassCast(SInterestPayment.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * <p>onTDSyariahTnC
     * @param productCode product code.
     * @param sReturnCallBack
     */
    public void onTDSyariahTnC(String productCode, SimpleSoapResult<STakaTnc> sReturnCallBack) {
        // TD Syariah terms are always requested with isInsurance false, which onaTnC sends as "N".
        onaTnC(productCode, false, sReturnCallBack);
    }

    /**
     * <p>onaTDSyariahConfirmation
     *
     * @param timeDepositSyariahResultBean data bean store current data selection and input in code
     * @param sReturnCallBack
     */
    public void onaTDSyariahConfirmation(TDSyariahResultBean timeDepositSyariahResultBean, SimpleSoapResult<STDConfirm> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahConfirmation", NetProperty.getInstance());
        header(sHNetConfig);
        // The account UUID and the currency both come from the selected debit account. The deposit
        // currency therefore always follows the account chosen, never a separate field.
        sHNetConfig.addProperty("accountUUID", timeDepositSyariahResultBean.getSelectedDebitAccount().getAccountUUID());
        sHNetConfig.addProperty("custEmail", timeDepositSyariahResultBean.getCustEmail());
        sHNetConfig.addProperty("custPhone", timeDepositSyariahResultBean.getCustPhone());
        sHNetConfig.addProperty("maturity", timeDepositSyariahResultBean.getMaturity().getMaturityCode());
        sHNetConfig.addProperty("currency", timeDepositSyariahResultBean.getSelectedDebitAccount().getCurrencyCode());
        sHNetConfig.addProperty("amount", timeDepositSyariahResultBean.getDepositAmount());
        sHNetConfig.addProperty("tenor", timeDepositSyariahResultBean.getTenor());
        // interestPayment is filled from the profit sharing value, not from an interest payment
        // field.
        sHNetConfig.addProperty("interestPayment", timeDepositSyariahResultBean.getProfitSharing().getValue());
        sHNetConfig.addProperty("zakat", timeDepositSyariahResultBean.getZakat());
        // The zakat amount and zakatFlag are sent independently. The amount goes out even when the
        // flag is false.
        sHNetConfig.addProperty("zakatFlag", timeDepositSyariahResultBean.isZakat());
        sReturnCallBack.setClassCast(STDConfirm.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    public void onaTDSyariahAcknowledgement(String responseCodeOTP, String transactionId, SimpleSoapResult<STDAcknowledge> sReturnCallBack) {
        // The OTP response code and transaction id are sent as given, with no empty or null check.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTDSyariahAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("responseCodeOTP", responseCodeOTP);
        sHNetConfig.addProperty("transactionId", transactionId);
        sReturnCallBack.setClassCast(STDAcknowledge.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     *     Using {@link SetupWS#retrieveIntroPage} method for retrieve from Intro Page
     * @param callBack
     */
    public void retrieveIntroPageTaka(SimpleSoapResult<SGetStartIntro> callBack) {
        // Same intro page request, keyed by a literal product code.
        retrieveIntroPage("TAKA", callBack);
    }

    /**
     *     Sends the Taka cache data.
     *
     * @param custEmail customer email
     * @param goalCode goal code
     * @param initialAmount initial amount
     * @param targetAmount target amount
     * @param tenorCode tenor code
     * @param type type
     * @param installmentAmount installment amount
     * @param callBack
     *
     */
    public void onaTakaCacheData(String custEmail, String goalCode, String initialAmount, String targetAmount, String tenorCode, String type, String installmentAmount, SimpleSoapResult<STakaCacheData> callBack){
        // Every field is sent as given, including empty strings. Unlike the confirmation request,
        // nothing here is omitted when empty.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaCacheData", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("custEmail", custEmail);
        sHNetConfig.addProperty("goalCode", goalCode);
        sHNetConfig.addProperty("initialAmount", initialAmount);
        sHNetConfig.addProperty("targetAmount", targetAmount);
        sHNetConfig.addProperty("tenorCode", tenorCode);
        sHNetConfig.addProperty("type", type);
        sHNetConfig.addProperty("installmentAmount", installmentAmount);
        callBack.setClassCast(STakaCacheData.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, callBack);
        sHNetAsyncTask.execute();
    }

    /**
     * @param planType plan type; only sent when not empty
     * @param isCallGoal boolean | true : if want to act as Goal
     * @param sReturnCallBack
     */
    public void onaTakaStep1(String planType, boolean isCallGoal, SimpleSoapResult<STakaStep1> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaStep1", NetProperty.getInstance());
        header(sHNetConfig);
        // A null planType throws NullPointerException here. An empty string leaves planType out of
        // the request instead of sending it blank.
        if(planType.length() > 0)
            sHNetConfig.addProperty("planType", planType);
        sHNetConfig.addProperty("isCallGoal", isCallGoal);
        sReturnCallBack.setClassCast(STakaStep1.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    /**
     * @param targetAmount
     * @param sReturnCallBack
     */
    public void onaTakaStep2(String targetAmount, SimpleSoapResult<STakaStep2> sReturnCallBack) {
        // targetAmount is added before header() is called. Every other request here adds header()
        // first and then its own properties.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaStep2", NetProperty.getInstance());
        sHNetConfig.addProperty("targetAmount", targetAmount);
        header(sHNetConfig);
        sReturnCallBack.setClassCast(STakaStep2.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    /**
     *     Calculating installment for given initial amount, target amount and tenor
     *
     * @param initialAmount
     * @param targetAmount
     * @param tenorCode
     * @param isSecondCalling
     * @param callBack
     */
    public void onaTakaInstallmentCalculator(String initialAmount, String targetAmount, String tenorCode, boolean isSecondCalling, SimpleSoapResult<STakaInstallmentCal> callBack){
        // isSecondCalling is sent as a boolean, not as "Y" or "N".
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaInstallmentCalculator", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("initialAmount", initialAmount);
        sHNetConfig.addProperty("targetAmount", targetAmount);
        sHNetConfig.addProperty("tenorCode", tenorCode);
        sHNetConfig.addProperty("isSecondCalling", isSecondCalling);
        callBack.setClassCast(STakaInstallmentCal.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    /**
     * @param custEmail
     * @param goalCode
     * @param purposeCode
     * @param sofCode
     * @param tenorCode
     * @param allInOneAccount
     * @param isBungaPasti
     * @param isInsurance
     * @param targetAmount
     * @param initialAmount
     * @param insurance1
     * @param insurance2
     * @param insurance3
     * @param insurance4
     * @param insurance5
     * @param installmentAmount only sent when not empty
     * @param AllInOneRedeemAccountId only sent when not empty
     * @param callBack
     */
    public void onaTakaConfirmation(String custEmail, String goalCode, String purposeCode, String sofCode, String tenorCode, String allInOneAccount,
                                boolean isBungaPasti, boolean isInsurance, String targetAmount, String initialAmount, String
                                        insurance1, String insurance2, String insurance3, String insurance4, String insurance5, String installmentAmount, String AllInOneRedeemAccountId, SimpleSoapResult<STakaConfirmation> callBack){
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaConfirmation", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("custEmail", custEmail);
        sHNetConfig.addProperty("goalCode", goalCode);
        sHNetConfig.addProperty("purposeCode", purposeCode);
        sHNetConfig.addProperty("sofCode", sofCode);
        sHNetConfig.addProperty("tenorCode", tenorCode);
        // allInOneAccount is sent under the key accountId.
        sHNetConfig.addProperty("accountId", allInOneAccount);
        // These flags are sent as "Y" or "N" strings. isCallGoal, isSecondCalling and isNew
        // elsewhere in this class are sent as booleans, so the two forms must not be swapped.
        sHNetConfig.addProperty("isBungaPasti", isBungaPasti ? "Y":"N");
        sHNetConfig.addProperty("isInsurance", isInsurance ? "Y":"N");
        sHNetConfig.addProperty("targetAmount", targetAmount);
        // Only initialAmount goes through nullCheckNum. targetAmount and the insurance fields are
        // sent exactly as passed.
        sHNetConfig.addProperty("initialAmount", nullCheckNum(initialAmount));
        sHNetConfig.addProperty("insurance1", insurance1);
        sHNetConfig.addProperty("insurance2", insurance2);
        sHNetConfig.addProperty("insurance3", insurance3);
        sHNetConfig.addProperty("insurance4", insurance4);
        sHNetConfig.addProperty("insurance5", insurance5);
        // installmentAmount must not be null, because length() is called on it. An empty value
        // omits installmentAmount from the request.
        if(installmentAmount.length() > 0)
            sHNetConfig.addProperty("installmentAmount", installmentAmount);
        // The redeem account travels under the key redeemAccountId, not the parameter's name. A
        // null value throws NullPointerException, and an empty one leaves the key out.
        if(AllInOneRedeemAccountId.length() > 0)
            sHNetConfig.addProperty("redeemAccountId", AllInOneRedeemAccountId);
        callBack.setClassCast(STakaConfirmation.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    /**
     * @param isInsurance
     * @param sReturnCallBack
     */
    public void onTakaTnc(boolean isInsurance, SimpleSoapResult<STakaTnc> sReturnCallBack) {
        // Taka terms use a fixed product code and pass the insurance choice through. All product
        // terms share the single onaTnC service.
        onaTnC("TAKA001", isInsurance, sReturnCallBack);
    }

    /**
     * This request is shared by the Taka, TD Syariah, TD360 and Giro terms requests. productCode
     * selects the product, and isInsurance is sent as a "Y" or "N" string.
     */
    public void onaTnC(String productCode, boolean isInsurance, SimpleSoapResult<STakaTnc> sReturnCallBack) {
      SHNetConfig sHNetConfig = new SHNetConfig("onaTnC", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("productCode", productCode);
        sHNetConfig.addProperty("isInsurance", isInsurance ? "Y":"N");
        sReturnCallBack.setClassCast(STakaTnc.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onaTakaAcknowledgement(String tacId, String responseCodeOTP, String transactionId, SimpleSoapResult<STakaAcknowledgement> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        // tacId is optional in the same way. Empty omits it, null throws NullPointerException.
        // responseCodeOTP and transactionId are always sent.
        if(tacId.length() > 0)
            sHNetConfig.addProperty("tacId",tacId);
        sHNetConfig.addProperty("responseCodeOTP", responseCodeOTP);
        sHNetConfig.addProperty("transactionId", transactionId);
        callBack.setClassCast(STakaAcknowledgement.class);
        SHNetAsyncTask task = new SHNetAsyncTask(sHNetConfig, callBack);
        task.execute();
    }



    /**
     *      Request for get account list for redeem to account
     *
     * @param sReturnCallBack
     */
    public void onaTakaStepRedeemAccountList(SimpleSoapResult<SOnaTakaStepRedeemAccountList> sReturnCallBack) {
        // Only the common header properties are sent.
        SHNetConfig sHNetConfig = new SHNetConfig("onaTakaStepRedeemAccountList", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SOnaTakaStepRedeemAccountList.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void  retrieveIntroPageTD360(SimpleSoapResult<SGetStartIntro> sOatdResultCallBack) {
        // The product code comes from the enum, so the intro page, T&C and product list stay keyed
        // the same way.
        retrieveIntroPage(SProductList.TypeProductionCode.TD360.getValue(), sOatdResultCallBack);
    }

    /**
     * Step 1 sends only the common header properties.
     */
    public void onaTanda360Step1(SimpleSoapResult<STd360Step1> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTanda360Step1", NetProperty.getInstance());
        header(sHNetConfig);
        callBack.setClassCast(STd360Step1.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    public void onaTanda360Confirmation(OASavingResultBean bean, SimpleSoapResult<STd360Confirmation> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTanda360Confirmation", NetProperty.getInstance());
        header(sHNetConfig);
        // custEmail is taken from the stored step 1 result, not from this bean's own fields, and
        // is sent only when hasCustEmail() is true. getsTd360Step1() must be set whenever that
        // flag is true.
        if(bean.hasCustEmail())
            sHNetConfig.addProperty("custEmail", bean.getsTd360Step1().getCustEmail());
        sHNetConfig.addProperty("purposeCode", bean.getPurpose());
        sHNetConfig.addProperty("sofCode", bean.getSof());
        sHNetConfig.addProperty("referralCode", bean.getReferralCode());
        sHNetConfig.addProperty("baseCurrency", bean.getBaseCurrency());
        sHNetConfig.addProperty("isCreateATMCard", bean.isATMCard() ? "Y":"N");
        sHNetConfig.addProperty("isSendATMCard", bean.isDeliveryCard() ? "Y":"N");
        // listCurrency is added once for each selected currency under the same key, in list order.
        // Two currencies give two listCurrency entries. An empty list sends none, and a null list
        // throws NullPointerException.
        for (AdpChooseCcy.ChooseCcyBean bean1 : bean.getSelectedCurrencyList()) {
             sHNetConfig.addProperty("listCurrency", bean1.getCurrency());
        }
        // The phone number comes from the ISubject singleton, not from the bean. It reflects
        // whatever that instance holds when the request is built.
        sHNetConfig.addProperty("phoneNumber", ISubject.getInstance().getPhoneNumber());
        callBack.setClassCast(STd360Confirmation.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }

    public void onaTanda360Acknowledgement(String transactionId, String otpCode, String entryPoint, SimpleSoapResult<STd360Ack> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaTanda360Acknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("transactionId", transactionId);
        sHNetConfig.addProperty("responseCodeOTP", otpCode);
        // entryPoint is sent as given with the OTP and transaction id.
        sHNetConfig.addProperty("entryPoint", entryPoint);
        callBack.setClassCast(STd360Ack.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }


    public void onTanda360TnC (SimpleSoapResult<STakaTnc> sReturnCallBack) {
        onaTnC(SProductList.TypeProductionCode.TD360.getValue(), false, sReturnCallBack);
    }


    public void onaSubmitOCRImage(ArrayList<ImageInfoListRB> imageInfoListRBs, SimpleSoapResult<SGiroSubmitImage> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaSubmitOCRImage", NetProperty.getInstance());
        header(sHNetConfig);
        // A null list sends the request with no imageInfoList entries. An empty list has the same
        // result.
        if (imageInfoListRBs != null) {
            for (ImageInfoListRB imageInfoListRB : imageInfoListRBs) {
                // The nested config is built with the no-argument constructor, since it is a
                // sub-entry and not a service call.
                SHNetConfig subSHNetConfig = new SHNetConfig();
                // Each image gets its own nested config holding the image name and document type.
                // The nested config is then added as one imageInfoList entry.
                subSHNetConfig.addImageProperty("imageData", imageInfoListRB.getImageData().getName());
                subSHNetConfig.addProperty("imageDocType", imageInfoListRB.getImageDocType());
                // The file itself is attached to the outer config, not the nested one. The nested
                // entry refers to it only by getName().
                sHNetConfig.addFilesName(imageInfoListRB.getImageData());
                sHNetConfig.addProperty("imageInfoList", subSHNetConfig);
            }
        }
        sReturnCallBack.setClassCast(SGiroSubmitImage.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onaRetrieveOCRImage(ArrayList<ImageInfoListRB> imageInfoListRBs, SimpleSoapResult<SGiroSubmitImage> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaRetrieveOCRImage", NetProperty.getInstance());
        header(sHNetConfig);
        // lsUUID is repeated once per image, in list order. A null or empty list sends the request
        // with no lsUUID.
        if(imageInfoListRBs != null && imageInfoListRBs.size() > 0) {
            for(int i = 0 ; i < imageInfoListRBs.size() ; i++) {
                sHNetConfig.addProperty("lsUUID", imageInfoListRBs.get(i).getUuid());
            }
        }
        sReturnCallBack.setClassCast(SGiroSubmitImage.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }



    /**
     * The document list is keyed only by productCode.
     */
    public void onaRetrieveDocList(String productCode, SimpleSoapResult<SListDocument> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaRetrieveDocList", NetProperty.getInstance());
        header(sHNetConfig);
        sHNetConfig.addProperty("productCode", productCode);
        sReturnCallBack.setClassCast(SListDocument.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void retrieveIntroPageGiro(SimpleSoapResult<SGetStartIntro> sOatdResultCallBack) {
        retrieveIntroPage(SProductList.TypeProductionCode.GIRO.getValue(), sOatdResultCallBack);
    }

    /**
     * Step 1 sends only the common header properties. Its result must be stored on
     * OAGiroResultBean before confirmation, because onaGiroConfirmation reads custEmail from it.
     */
    public void onaGiroStep1(SimpleSoapResult<SGiroSetup1> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaGiroStep1", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SGiroSetup1.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onaGiroConfirmation(OAGiroResultBean oaGiroResultBean, SimpleSoapResult<SGiroConfirm> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaGiroConfirmation", NetProperty.getInstance());
        // The list is created before header() and is not passed to any call in this method.
        ArrayList<String> arrayDocUUID = new ArrayList<>();

        header(sHNetConfig);
        // A null image list is skipped. The currency list further down is not null-checked, so it
        // must be set before this call.
        if (null != oaGiroResultBean.getImageInfoListRBs()) {
            for (int m = 0; m < oaGiroResultBean.getImageInfoListRBs().size(); m++) {
                sHNetConfig.addProperty("lsUUID", oaGiroResultBean.getImageInfoListRBs().get(m).getUuid());
            }
        }
        // the NPWP number is sent with dots instead of dashes
        if(!TextUtils.isEmpty(oaGiroResultBean.getNoNpWp()))
            sHNetConfig.addProperty("noNPWP", oaGiroResultBean.getNoNpWp().replaceAll("-", "."));

        // getsGiroSetup1() must hold the step 1 result, otherwise this line throws
        // NullPointerException.
        sHNetConfig.addProperty("custEmail", oaGiroResultBean.getsGiroSetup1().getCustEmail());
        sHNetConfig.addProperty("baseCurrency", oaGiroResultBean.getBaseCurrency());
        // One listCurrency entry is added per selected currency, in list order, so the service
        // receives repeated keys.
        for (int m = 0; m < oaGiroResultBean.getSelectedCurrencyList().size(); m++) {
            sHNetConfig.addProperty("listCurrency", oaGiroResultBean.getSelectedCurrencyList().get(m).getCurrency());
        }
        sHNetConfig.addProperty("purposeCode", oaGiroResultBean.getPurpose());
        sHNetConfig.addProperty("sofCode", oaGiroResultBean.getSof());
        sHNetConfig.addProperty("isCreateATMCard", oaGiroResultBean.isATMCard() ? "Y" : "N");
        sHNetConfig.addProperty("isSendATMCard", oaGiroResultBean.isDeliveryCard() ? "Y" : "N");
        sHNetConfig.addProperty("referralCode", oaGiroResultBean.getReferralCode());
        sHNetConfig.addProperty("phoneNumber", ISubject.getInstance().getPhoneNumber());
        sReturnCallBack.setClassCast(SGiroConfirm.class);
        new SHNetAsyncTask(sHNetConfig, sReturnCallBack).execute();
    }

    public void onGiroTnC(SimpleSoapResult<STakaTnc> sReturnCallBack) {
        onaTnC(SProductList.TypeProductionCode.GIRO.getValue(), false, sReturnCallBack);
    }


    public void onaGiroAcknowledgement(String transactionId, String otpCode, SimpleSoapResult<SGiroAckData> callBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("onaGiroAcknowledgement", NetProperty.getInstance());
        header(sHNetConfig);
        // The OTP code goes out under responseCodeOTP, the same key used by the Taka, TD Syariah
        // and TD360 acknowledgements.
        sHNetConfig.addProperty("responseCodeOTP", otpCode);
        sHNetConfig.addProperty("transactionId", transactionId);
        callBack.setClassCast(SGiroAckData.class);
        new SHNetAsyncTask(sHNetConfig, callBack).execute();
    }


    public void retrieveIntroPageUnitTrust (SimpleSoapResult<SGetStartIntro> oatdResultCallBack) {
        retrieveIntroPage("UNIT_TRUST", oatdResultCallBack);
    }

    /**
     * Only the common header properties are sent.
     */
    public void unitTrustOwnInvestmentSummary(SimpleSoapResult<SUTOwnInvestmentSum> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOwnInvestmentSummary", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SUTOwnInvestmentSum.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    public void unitTrustOwnProductList(String productCurrency, SimpleSoapResult<SUTProductList> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOwnProductList", NetProperty.getInstance());
        header(sHNetConfig);

        sHNetConfig.addProperty("productCurrency",productCurrency);
        sReturnCallBack.setClassCast(SUTProductList.class);
        // productCurrency is sent as given. Any filtering by currency is left to the service.
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * This calls the same service name as unitTrustOwnProductList. The only difference is the
     * extra type property set to "SUB".
     */
    public void unitTrustOwnProductListSubscribeOnly(String productCurrency, SimpleSoapResult<SUTProductList> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOwnProductList", NetProperty.getInstance());
        header(sHNetConfig);

        sHNetConfig.addProperty("productCurrency",productCurrency);
        sHNetConfig.addProperty("type", "SUB");
        sReturnCallBack.setClassCast(SUTProductList.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * Requests the Others Product List
     */
    public void unitTrustOthersProductList(SimpleSoapResult<SUTProductList> sReturnCallBack) {
        // Only the common header properties are sent, with no currency or type filter.
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustOthersProductList", NetProperty.getInstance());
        header(sHNetConfig);
        sReturnCallBack.setClassCast(SUTProductList.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    public void unitTrustProductDetail(String productUUID, String productCode, SimpleSoapResult<SUTProductDetail> sReturnCallBack) {
        SHNetConfig sHNetConfig = new SHNetConfig("unitTrustProductDetail", NetProperty.getInstance());
        header(sHNetConfig);

        // Both productUUID and productCode are sent for the detail lookup.
        sHNetConfig.addProperty("productUUID", productUUID);
        sHNetConfig.addProperty("productCode",productCode);
        sReturnCallBack.setClassCast(SUTProductDetail.class);
        SHNetAsyncTask sHNetAsyncTask = new SHNetAsyncTask(sHNetConfig, sReturnCallBack);
        sHNetAsyncTask.execute();
    }

    /**
     * Each method sends one SOAP operation. It names the operation, applies header, adds the call's
     * parameters and sets the result class, then hands the config to a new SHNetAsyncTask. The result
     * comes back through simpleSoapResult and never through a return value.
     */

    public void unitTrustAllProductList(SimpleSoapResult<SUTAllProductList> simpleSoapResult) {
        // Each call builds the config in a fixed order: operation name, header, parameters, result
        // class. Only then does it create the task from it, so every property is in place before
        // the task receives the config.
        SHNetConfig config = new SHNetConfig("unitTrustAllProductList", NetProperty.getInstance());
        header(config);
        // The class given here is the same type that simpleSoapResult is declared with. Changing
        // one without the other breaks the result handling for this call.
        simpleSoapResult.setClassCast(SUTAllProductList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * Product code and currency go out as two separate properties. Their names must match the
     * service's fields exactly.
     */
    public void unitTrustSourceOfFund(String productCode, String productCurrency, SimpleSoapResult<SUTSourceOfFundList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSourceOfFund", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        config.addProperty("productCurrency", productCurrency);
        simpleSoapResult.setClassCast(SUTSourceOfFundList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustGetExchangeRate(SimpleSoapResult<SUTGetExchangeRate> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustGetExchangeRate", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTGetExchangeRate.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * All four values are sent as given, with no checks here. A null argument is passed on to the
     * config as it is.
     */
    public void unitTrustQuickStep1(String accountNo, String productCcy, String productCode, String action, SimpleSoapResult<SUTProductList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustQuickStep1", NetProperty.getInstance());
        header(config);
        config.addProperty("accountNo", accountNo);
        config.addProperty("productCcy", productCcy);
        config.addProperty("productCode", productCode);
        config.addProperty("action", action);
        simpleSoapResult.setClassCast(SUTProductList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSwitchFromList(SimpleSoapResult<SUTSwitchFromList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchFromList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTSwitchFromList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * clientId is the only parameter. It is sent as given.
     */
    public void unitTrustSwitchToList(String clientId, SimpleSoapResult<SUTSwitchToList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchToList", NetProperty.getInstance());
        header(config);
        config.addProperty("clientId", clientId);
        simpleSoapResult.setClassCast(SUTSwitchToList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSwitchTermAndCondition(SimpleSoapResult<SUTTncBean> simpleSoapResult) {
        // The operation string is requestTnCForUnitTrust, which does not follow the method name.
        // Search by this string when matching the call to the service.
        SHNetConfig config = new SHNetConfig("requestTnCForUnitTrust", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTTncBean.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSwitchConfimation(ArrayList<UnitTrustConfBean> unitTrustConfBeans, SimpleSoapResult<SUTConfirmation> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchConfirmation", NetProperty.getInstance());
        header(config);
        for (UnitTrustConfBean unitTrustConfBean : unitTrustConfBeans) {
            SoapObject body = new SoapObject();
            body.addProperty("accountUUID", unitTrustConfBean.getAccountUUID());
            body.addProperty("fromProductUUID", unitTrustConfBean.getFromProductUUID());
            body.addProperty("unit", unitTrustConfBean.getUnit());
            body.addProperty("toProductUUID", unitTrustConfBean.getToProductUUID());

            // Each bean becomes one more transactionInput element under the same name. Switch and
            // redeem use this name, while subscribe uses listTransactionInput. An empty list sends
            // the call with no transaction input.
            config.addProperty("transactionInput", body);
        }
        simpleSoapResult.setClassCast(SUTConfirmation.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * The switch, redeem and subscribe acknowledgements send the same four fields, transaction id,
     * SMS token, TAC id and TAC code. They differ only in operation name.
     */
    public void unitTrustSwitchAcknowledgement(String transactionId, String smsToken, String tacId, String tacCode, SimpleSoapResult<SUTAcknowledgementList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSwitchAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);
        simpleSoapResult.setClassCast(SUTAcknowledgementList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustRedeemProductList(SimpleSoapResult<SUTRedeemProductList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustRedeemProductList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SUTRedeemProductList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustRedeemConfimation(ArrayList<UnitTrustConfBean> unitTrustConfBeans, SimpleSoapResult<SUTConfirmation> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustRedeemConfirmation", NetProperty.getInstance());
        header(config);
        // Redeem sends only amount and product UUID per item. No account UUID goes with it, unlike
        // switch and subscribe.
        for (UnitTrustConfBean unitTrustConfBean : unitTrustConfBeans) {
            SoapObject body = new SoapObject();
            body.addProperty("redemptionAmount", unitTrustConfBean.getRedemptionAmount());
            body.addProperty("productUUID", unitTrustConfBean.getProductUUID());

            config.addProperty("transactionInput", body);
        }
        simpleSoapResult.setClassCast(SUTConfirmation.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustRedeemAcknowledgement(String transactionId, String smsToken, String tacId, String tacCode, SimpleSoapResult<SUTAcknowledgementList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustRedeemAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);
        simpleSoapResult.setClassCast(SUTAcknowledgementList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeValidatePublicHoliday(String date, SimpleSoapResult<SUTValidatePublicHoliday> simpleSoapResult) {
        // The operation name has no "Subscribe" in it, though the method name does.
        SHNetConfig config = new SHNetConfig("unitTrustValidatePublicHoliday", NetProperty.getInstance());
        header(config);
        config.addProperty("date", date);
        simpleSoapResult.setClassCast(SUTValidatePublicHoliday.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeInsuranceQuestion(String productUUID, String productCode, String tenor, SimpleSoapResult<SUTSwitchInsuranceQuestions> simpleSoapResult) {
        // The operation name is unitTrustInsuranceQuestion, without "Subscribe". The result class
        // is the one named for switch.
        SHNetConfig config = new SHNetConfig("unitTrustInsuranceQuestion", NetProperty.getInstance());
        header(config);
        config.addProperty("productUUID", productUUID);
        config.addProperty("productCode", productCode);
        config.addProperty("tenor", tenor);
        simpleSoapResult.setClassCast(SUTSwitchInsuranceQuestions.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeInsuranceEligibility(String productUUID, String tenor, String subscriptionType, String monthlySubAmount,
                                                       HashMap<String, String> arrayList, SimpleSoapResult<SUTSwitchInsuranceEligibility> simpleSoapResult) {
        // The operation name is unitTrustCheckInsuranceEligibility, which differs from the method
        // name.
        SHNetConfig config = new SHNetConfig("unitTrustCheckInsuranceEligibility", NetProperty.getInstance());
        header(config);
        config.addProperty("productUUID", productUUID);
        config.addProperty("tenor", tenor);
        config.addProperty("subscriptionType", subscriptionType);
        config.addProperty("monthlySubAmount", monthlySubAmount);

        // Only the map's values are sent, one insuranceAnswers element each, and the keys never
        // reach the request. HashMap has no fixed iteration order, so the answers go out in the
        // order the map yields them, which need not be the order they were put in.
        for (Map.Entry<String, String> entry : arrayList.entrySet()) {
            config.addProperty("insuranceAnswers", entry.getValue());
        }
        simpleSoapResult.setClassCast(SUTSwitchInsuranceEligibility.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeConfimation(ArrayList<UnitTrustConfBean> unitTrustConfBeans, SimpleSoapResult<SUTConfirmation> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSubscribeConfirmation", NetProperty.getInstance());
        header(config);
        for (UnitTrustConfBean unitTrustConfBean : unitTrustConfBeans) {
            SoapObject body = new SoapObject();
            // A one-time top-up sends only the four basic fields plus an empty subscriptionType.
            // Every other subscription also sends tenor, start date, auto-redeem, insurance and
            // counter fields, and always sends isRDB as true.
            if (unitTrustConfBean.isOneTimeTupup()) {
                body.addProperty("accountUUID", unitTrustConfBean.getAccountUUID());
                body.addProperty("includeFeeFlag", unitTrustConfBean.isIncludeFeeFlag());
                body.addProperty("productUUID", unitTrustConfBean.getProductUUID());
                body.addProperty("subscriptionAmount", unitTrustConfBean.getSubscriptionAmount());
                body.addProperty("subscriptionType", "");
            } else {
                body.addProperty("accountUUID", unitTrustConfBean.getAccountUUID());
                body.addProperty("includeFeeFlag", unitTrustConfBean.isIncludeFeeFlag());
                body.addProperty("productUUID", unitTrustConfBean.getProductUUID());
                body.addProperty("subscriptionAmount", unitTrustConfBean.getSubscriptionAmount());
                // The key is spelled "isAutoReedem" here and is sent exactly as written. The name
                // the service reads must match this string.
                body.addProperty("isAutoReedem", unitTrustConfBean.getIsAutoReedem());
                body.addProperty("isRDB", true);
                body.addProperty("tenor", unitTrustConfBean.getTenor());
                // Appending "" turns the value into its string form. A null subscription type
                // therefore goes out as the text "null", not as an empty value.
                body.addProperty("subscriptionType", unitTrustConfBean.getSubscriptionType() + "");
                body.addProperty("startDate", unitTrustConfBean.getStartDate());
                body.addProperty("uniqueCounter", unitTrustConfBean.getUniqueCounter());
                body.addProperty("withInsurance", unitTrustConfBean.isInsuranceIncluded());
            }
            // Each bean adds another element under the same name, so n beans give n repeated
            // listTransactionInput entries. An empty list sends the call with no transaction
            // input, and a null list throws NullPointerException in the loop.
            config.addProperty("listTransactionInput", body);
        }
        simpleSoapResult.setClassCast(SUTConfirmation.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void unitTrustSubscribeAcknowledgement(String transactionId, String smsToken, String tacId, String tacCode, SimpleSoapResult<SUTAcknowledgementList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("unitTrustSubscribeAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("smsToken", smsToken);
        config.addProperty("tacId", tacId);
        config.addProperty("tacCode", tacCode);
        simpleSoapResult.setClassCast(SUTAcknowledgementList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetCityList(SimpleSoapResult<SCinCityList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetCityList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SCinCityList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * Both cityCode and cinemaCode are sent as given. The result is cast to SCinGetMovieList.
     */
    public void blitzGetMovieList(String cityCode, String cinemaCode, SimpleSoapResult<SCinGetMovieList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetMovieList", NetProperty.getInstance());
        header(config);
        // cityCode is sent under the key "city". The same holds in every blitz call below.
        config.addProperty("city", cityCode);
        config.addProperty("cinemaCode", cinemaCode);
        simpleSoapResult.setClassCast(SCinGetMovieList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetCinemaList(String cityCode, String movieCode, SimpleSoapResult<SCinGetCinemaList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetCinemaList", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        simpleSoapResult.setClassCast(SCinGetCinemaList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetShowDateList(String cityCode, String movieCode, String cinemaCode, SimpleSoapResult<SCinGetShowDateList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetShowDateList", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        config.addProperty("cinemaCode", cinemaCode);
        simpleSoapResult.setClassCast(SCinGetShowDateList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetAudiTypes(String cityCode, String movieCode, String cinemaCode, String showDate, SimpleSoapResult<SCinGetAudiTypes> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetAudiTypes", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        config.addProperty("cinemaCode", cinemaCode);
        config.addProperty("showDate", showDate);
        simpleSoapResult.setClassCast(SCinGetAudiTypes.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void blitzGetSchedules(String cityCode, String movieCode, String cinemaCode, String showDate, String audiType, SimpleSoapResult<SCinGetSchedules> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("blitzGetSchedules", NetProperty.getInstance());
        header(config);
        config.addProperty("city", cityCode);
        config.addProperty("movieCode", movieCode);
        config.addProperty("cinemaCode", cinemaCode);
        config.addProperty("showDate", showDate);
        config.addProperty("audiType", audiType);
        simpleSoapResult.setClassCast(SCinGetSchedules.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performChangePassword(ProfileMaintenanceBean profileMaintenanceBean, SimpleSoapResult<SProfileReturnMessage> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performChangePassword", NetProperty.getInstance());
        header(config);
        config.addProperty("randomID", profileMaintenanceBean.getRandomId());
        config.addProperty("pString", profileMaintenanceBean.getpString());
        // The value sent as cString comes from getxString. isNew is always sent as true.
        config.addProperty("cString", profileMaintenanceBean.getxString());
        config.addProperty("isNew", true);
        simpleSoapResult.setClassCast(SProfileReturnMessage.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performChangePasswordPreLogin(String username, ProfileMaintenanceBean profileMaintenanceBean, SimpleSoapResult<SProfileReturnMessage> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performChangePasswordPreLogin", NetProperty.getInstance());
        header(config);
        // Unlike performChangePassword, this call also sends the CIF id and the username, and the
        // other three values come from the same bean getters.
        config.addProperty("cifId", profileMaintenanceBean.getCif());
        config.addProperty("username", username);
        config.addProperty("randomID", profileMaintenanceBean.getRandomId());
        config.addProperty("pString", profileMaintenanceBean.getpString());
        config.addProperty("cString", profileMaintenanceBean.getxString());
        config.addProperty("isNew", true);
        simpleSoapResult.setClassCast(SProfileReturnMessage.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performLoadUserProfile(SimpleSoapResult<SProfileUserBean> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performLoadUserProfile", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SProfileUserBean.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void performUpdateUserProfile(String nickName, SHFiles sh, String email, SimpleSoapResult<SProfileReturnMessage> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("performUpdateUserProfile", NetProperty.getInstance());
        header(config);
        config.addProperty("nickName", nickName);
        config.addProperty("email", email);
        // The image property carries only the file name, and addFilesName attaches the file
        // itself. sh must not be null because getName() is called on it directly.
        config.addImageProperty("image", sh.getName());
        config.addFilesName(sh);
        simpleSoapResult.setClassCast(SProfileReturnMessage.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void smartNotificationSetupList(SimpleSoapResult<SmartNotificationSetupList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("smartNotificationSetupList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SmartNotificationSetupList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void smartNotificationSetupSave(boolean isChangeItemIsFlag, String emailExt, List<SObSmartNotifSetupSaveRequestList> requestLists, SimpleSoapResult<SmartNotificationSetupList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("smartNotificationSetupSave", NetProperty.getInstance());
        header(config);
        config.addProperty("emailAddr", emailExt);
        // The flag picks which single flag each item carries: internetSecureFlag when true,
        // externalEmailFlag when false. The two are never sent in the same call. emailAddr is sent
        // in both cases.
        if (isChangeItemIsFlag) {
            for (SObSmartNotifSetupSaveRequestList requestList : requestLists) {
                SoapObject body = new SoapObject();
                body.addProperty("internetSecureFlag", requestList.isInternetSecureFlag());
                body.addProperty("id", requestList.getId());
                config.addProperty("obSmartNotificationSetupSaveWSRequestList", body);
            }
        } else {
            for (SObSmartNotifSetupSaveRequestList requestList : requestLists) {
                SoapObject body = new SoapObject();
                body.addProperty("externalEmailFlag", requestList.isExternalEmailFlag());
                body.addProperty("id", requestList.getId());
                config.addProperty("obSmartNotificationSetupSaveWSRequestList", body);
            }
        }
        simpleSoapResult.setClassCast(SmartNotificationSetupList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * paymentId is the only parameter. The same key is used by ftGetFutureScheduledTrxnDetail.
     */
    public void ftCancelFutureTransfer(String paymentId, SimpleSoapResult<SFTCancelFutureTransfer> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftCancelFutureTransfer", NetProperty.getInstance());
        header(config);
        config.addProperty("paymentId", paymentId);
        simpleSoapResult.setClassCast(SFTCancelFutureTransfer.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void ftDeleteRecurringScheduledTrxn(String detailRecurringId, boolean isCancelAll, SimpleSoapResult<SFTDeleteRecurringScheduledTrxn> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftDeleteRecurringScheduledTrxn", NetProperty.getInstance());
        header(config);
        config.addProperty("detailRecurringId", detailRecurringId);
        // isCancelAll is sent under the key "isAll".
        config.addProperty("isAll", isCancelAll);
        simpleSoapResult.setClassCast(SFTDeleteRecurringScheduledTrxn.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void ftGetFutureScheduledTrxnDetail(String paymentId, SimpleSoapResult<SFTGetFutureScheduledTrxnDetail> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftGetFutureScheduledTrxnDetail", NetProperty.getInstance());
        header(config);
        config.addProperty("paymentId", paymentId);
        simpleSoapResult.setClassCast(SFTGetFutureScheduledTrxnDetail.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * detailRecurringId is sent under the same key that ftDeleteRecurringScheduledTrxn uses.
     */
    public void ftGetRecurringScheduledTrxnDetail(String detailRecurringId, SimpleSoapResult<SFTGetRecurrinngScheduledTrxnDetail> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftGetRecurringScheduledTrxnDetail", NetProperty.getInstance());
        header(config);
        config.addProperty("detailRecurringId", detailRecurringId);
        simpleSoapResult.setClassCast(SFTGetRecurrinngScheduledTrxnDetail.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    public void ftLoadScheduledTrxnList(SimpleSoapResult<SFTLoadScheduledTrxnList> simpleSoapResult) {
        SHNetConfig config = new SHNetConfig("ftLoadScheduledTrxnList", NetProperty.getInstance());
        header(config);
        simpleSoapResult.setClassCast(SFTLoadScheduledTrxnList.class);
        SHNetAsyncTask shNetAsyncTask = new SHNetAsyncTask(config, simpleSoapResult);
        shNetAsyncTask.execute();
    }

    /**
     * Client-side wrappers for the setup web-service operations. Every method follows the same steps:
     * name the operation, add the shared header, add the request fields, set the result type, then
     * start a new async task. The operation name and each property key are sent as element names. They
     * must match the service spelling exactly, including case.
     */

	
	
	/**
	 * Cancels a single future transfer, identified by its paymentPurchaseId.
	 */
	public void ppCancelFutureTransfer(String paymentPurchaseId, SimpleSoapResult<SPPCancelFutureTransfer> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppCancelFutureTransfer", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("paymentPurchaseId", paymentPurchaseId);
		
		// The result type is set before execute so it is already in place when the async task
		// delivers a response.
		sResult.setClassCast(SPPCancelFutureTransfer.class);
		// Every call builds a new task and returns at once. The result arrives later through
		// sResult.
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * isAll is sent as a boolean property next to recurringId, not as text.
	 */
	public void ppDeleteRecurringScheduledTrxn(String recurringId, boolean isAll, SimpleSoapResult<SPPDeleteRecurringScheduledTrxn> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppDeleteRecurringScheduledTrxn", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("recurringId", recurringId);
		netConfig.addProperty("isAll", isAll);
		
		sResult.setClassCast(SPPDeleteRecurringScheduledTrxn.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void ppGetFutureScheduledTrxnDetail(String paymentPurchaseId, SimpleSoapResult<SPPGetFutureScheduledTrxnDetail> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppGetFutureScheduledTrxnDetail", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("paymentPurchaseId", paymentPurchaseId);
		
		sResult.setClassCast(SPPGetFutureScheduledTrxnDetail.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void ppGetRecurringScheduledTrxnDetail(String recurringId, SimpleSoapResult<SPPGetRecurringScheduledTrxnDetail> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppGetRecurringScheduledTrxnDetail", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("recurringId", recurringId);
		
		sResult.setClassCast(SPPGetRecurringScheduledTrxnDetail.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * This operation takes no fields of its own and sends only what header() adds.
	 */
	public void ppLoadScheduledTrxnList(SimpleSoapResult<SPPLoadScheduledTrxnList> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ppLoadScheduledTrxnList", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SPPLoadScheduledTrxnList.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Only the header is sent. The list is scoped by whatever header() supplies.
	 */
	public void manageBeneficiaryGetList(SimpleSoapResult<SSetManRecBeneficiaryList> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryGetList", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SSetManRecBeneficiaryList.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Only the header is sent to request the token.
	 */
	public void manageBeneficiarySMSToken(SimpleSoapResult<SManageBeneSMSToken> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiarySMSToken", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SManageBeneSMSToken.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * All three biller fields are sent. The key order here is billerCd, billerCustId, billerId.
	 */
	public void manageBeneficiaryCheckPayee(String billerCd, String billerCustId, String billerId, SimpleSoapResult<SManageBeneCheckPayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryCheckPayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("billerCd", billerCd);
		netConfig.addProperty("billerCustId", billerCustId);
		netConfig.addProperty("billerId", billerId);
		
		sResult.setClassCast(SManageBeneCheckPayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryDeletePayee(String payeeId, SimpleSoapResult<SManageBeneDeletePayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryDeletePayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("payeeId", payeeId);
		
		sResult.setClassCast(SManageBeneDeletePayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * The first field is named responseCodeOTP, unlike ttSaveBeneficiary, which uses responseOTP.
	 * Keep each key as its own operation spells it.
	 */
	public void manageBeneficiarySavePayee(String responseCodeOTP, String billerId, String billerCustId, String refNo, String custName, String custNickName, SimpleSoapResult<SManageBeneSavePayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiarySavePayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("responseCodeOTP", responseCodeOTP);
		netConfig.addProperty("billerId", billerId);
		netConfig.addProperty("billerCustId", billerCustId);
		netConfig.addProperty("refNo", refNo);
		netConfig.addProperty("custName", custName);
		netConfig.addProperty("custNickName", custNickName);
		
		sResult.setClassCast(SManageBeneSavePayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * isFavFlag goes out as a boolean. The other fields are strings passed through unchanged.
	 */
	public void manageBeneficiaryUpdatePayee(String billerType, String payeeId, boolean isFavFlag, String custName, String custNickName, SimpleSoapResult<SManageBeneUpdatePayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryUpdatePayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("billerType", billerType);
		netConfig.addProperty("payeeId", payeeId);
		netConfig.addProperty("isFavFlag", isFavFlag);
		netConfig.addProperty("custName", custName);
		netConfig.addProperty("custNickName", custNickName);
		
		sResult.setClassCast(SManageBeneUpdatePayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryViewPayee(String payeeId, SimpleSoapResult<SManageBeneViewPayee> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryViewPayee", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("payeeId", payeeId);
		
		sResult.setClassCast(SManageBeneViewPayee.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryJudgeBank(String bankName, SimpleSoapResult<SManageBeneJudgeBank> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryJudgeBank", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("bankName", bankName);
		
		sResult.setClassCast(SManageBeneJudgeBank.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * isInterbank and isOnline are sent as booleans. The remaining five fields are sent as given.
	 */
	public void manageBeneficiaryCheckBeneficiary(boolean isInterbank, boolean isOnline, String bankCode, String beneAccountNo, String nickName, String email, String phoneNumber, SimpleSoapResult<SManageBeneCheckBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryCheckBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("isInterbank", isInterbank);
		netConfig.addProperty("isOnline", isOnline);
		netConfig.addProperty("bankCode", bankCode);
		netConfig.addProperty("beneAccountNo", beneAccountNo);
		netConfig.addProperty("nickName", nickName);
		netConfig.addProperty("email", email);
		netConfig.addProperty("phoneNumber", phoneNumber);
		
		sResult.setClassCast(SManageBeneCheckBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryViewBeneficiary(String beneficiaryId, SimpleSoapResult<SManageBeneViewBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryViewBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		
		sResult.setClassCast(SManageBeneViewBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	public void manageBeneficiaryDeleteBeneficiary(String beneficiaryId, SimpleSoapResult<SManageBeneDeleteBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryDeleteBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		
		sResult.setClassCast(SManageBeneDeleteBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Unlike save, update sends beneficiaryId together with the editable fields.
	 */
	public void manageBeneficiaryUpdateBeneficiary(String beneficiaryId, String email, String phoneNumber, boolean isFavFlag, String nickName, SimpleSoapResult<SManageBeneUpdateBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiaryUpdateBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		netConfig.addProperty("email", email);
		netConfig.addProperty("phoneNumber", phoneNumber);
		netConfig.addProperty("isFavFlag", isFavFlag);
		netConfig.addProperty("nickName", nickName);
		
		sResult.setClassCast(SManageBeneUpdateBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Nine string fields are sent. transactionId and responseCodeOTP travel alongside the
	 * beneficiary details.
	 */
	public void manageBeneficiarySaveBeneficiary(String responseCodeOTP, String transactionId, String nickName, String email, String phoneNumber, String category, String resident, String beneficiaryName, String accountCurrency, SimpleSoapResult<SManageBeneSaveBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("manageBeneficiarySaveBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("responseCodeOTP", responseCodeOTP);
		netConfig.addProperty("transactionId", transactionId);
		netConfig.addProperty("nickName", nickName);
		netConfig.addProperty("email", email);
		netConfig.addProperty("phoneNumber", phoneNumber);
		netConfig.addProperty("category", category);
		netConfig.addProperty("resident", resident);
		netConfig.addProperty("beneficiaryName", beneficiaryName);
		netConfig.addProperty("accountCurrency", accountCurrency);
		
		sResult.setClassCast(SManageBeneSaveBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * A delete needs both beneficiaryId and bankId.
	 */
	public void ttDeleteBeneficiary(String beneficiaryId, String bankId, SimpleSoapResult<SManageBeneTTDeleteBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ttDeleteBeneficiary", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("beneficiaryId", beneficiaryId);
		netConfig.addProperty("bankId", bankId);
		
		sResult.setClassCast(SManageBeneTTDeleteBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Most fields are read straight from the bean. The selection-type fields are sent as their
	 * key, not the whole object.
	 */
	public void ttSaveBeneficiary(String responseOTP, SSetManBeneSaveBeneBean sSetManBeneSaveBeneBean, SimpleSoapResult<SManageBeneTTSaveBene> sResult) {
		SHNetConfig netConfig = new SHNetConfig("ttSaveBeneficiary", NetProperty.getInstance());
		header(netConfig);
		// Key spelling for this operation is responseOTP, not responseCodeOTP.
		netConfig.addProperty("responseOTP", responseOTP);
		netConfig.addProperty("senderAddress", sSetManBeneSaveBeneBean.getSenderAddress());
		netConfig.addProperty("beneAccountName", sSetManBeneSaveBeneBean.getBeneAccountName());
		netConfig.addProperty("beneNickName", sSetManBeneSaveBeneBean.getBeneNickName());
		netConfig.addProperty("beneAccountNo", sSetManBeneSaveBeneBean.getBeneAccountNo());
		netConfig.addProperty("beneAccountCcy", sSetManBeneSaveBeneBean.getBeneAccountCcy());
		netConfig.addProperty("beneAddress", sSetManBeneSaveBeneBean.getBeneAddress());
		netConfig.addProperty("beneBankCountryCode", sSetManBeneSaveBeneBean.getBeneBankCountryCode());
		netConfig.addProperty("beneBankCountryName", sSetManBeneSaveBeneBean.getBeneBankCountryName());
		netConfig.addProperty("beneBankCityId", sSetManBeneSaveBeneBean.getBeneBankCityId());
		netConfig.addProperty("beneBankCityName", sSetManBeneSaveBeneBean.getBeneBankCityName());
		netConfig.addProperty("beneBankId", sSetManBeneSaveBeneBean.getBeneBankId());
		netConfig.addProperty("beneBankName", sSetManBeneSaveBeneBean.getBeneBankName());
		netConfig.addProperty("beneBankAddress", sSetManBeneSaveBeneBean.getBeneAddress());
		// The bean and each of its selection fields below must be non-null. If one is null,
		// getKey() throws NullPointerException before any request is built or sent.
		netConfig.addProperty("affiliationStatus", sSetManBeneSaveBeneBean.getAffiliationStatus().getKey());
		netConfig.addProperty("beneCategory", sSetManBeneSaveBeneBean.getBeneCategory().getKey());
		netConfig.addProperty("beneCountryOfResidency", sSetManBeneSaveBeneBean.getBeneCountryOfResidency().getKey());
		netConfig.addProperty("beneResidentStatus", sSetManBeneSaveBeneBean.getBeneResidentStatus().getKey());
		netConfig.addProperty("purposeCode", sSetManBeneSaveBeneBean.getPurposeCode().getKey());
		netConfig.addProperty("remitterCategory", sSetManBeneSaveBeneBean.getRemitterCategory().getKey());
		// remark is a plain value and is sent without getKey().
		netConfig.addProperty("remark", sSetManBeneSaveBeneBean.getRemark());
		netConfig.addProperty("remitterCountry", sSetManBeneSaveBeneBean.getRemitterCountry().getKey());
		
		sResult.setClassCast(SManageBeneTTSaveBene.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Fetches the profile. epiEditCustomerProfile later reads its values from the
	 * retrieved-profile object held in EditUserProfileBean.
	 */
	public void epiRetrieveCustomerProfile (SimpleSoapResult<SEditProfileRetriveCustomerProfile> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiRetrieveCustomerProfile", NetProperty.getInstance());
		header(netConfig);
		
		sResult.setClassCast(SEditProfileRetriveCustomerProfile.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}

	/**
	 * Only selectionKey comes from the caller.
	 */
	public void epiFilterSelection (String selectionKey, SimpleSoapResult<SEditProfileFilterSelection> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiFilterSelection", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("selectionKey", selectionKey);
		// selectionType is always this fixed value for this operation.
		netConfig.addProperty("selectionType", "EPI_WT");
		
		sResult.setClassCast(SEditProfileFilterSelection.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Only the header is sent. No filter is applied on the client side.
	 */
	public void epiRetrieveSelectionInformation (SimpleSoapResult<SEditProfileRetrieveSelectionInfomation> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiRetrieveSelectionInformation", NetProperty.getInstance());
		header(netConfig);

		sResult.setClassCast(SEditProfileRetrieveSelectionInfomation.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * The four address levels are sent under lowercase keys, in the same order
	 * accountOnBoardingSearchPostalCode uses.
	 */
	public void epiRetrieveAddressInformation (String province, String kabupaten, String kecamatan, String kelurahan, SimpleSoapResult<SEditProfileRetrieveAddInfo> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiRetrieveAddressInformation", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("province", province);
		netConfig.addProperty("kabupaten", kabupaten);
		netConfig.addProperty("kecamatan", kecamatan);
		netConfig.addProperty("kelurahan", kelurahan);
		
		sResult.setClassCast(SEditProfileRetrieveAddInfo.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * Every value comes from the retrieved-profile object inside editProfileBean, so edits must
	 * already be written into it. The profile and each of its five sections must be non-null, or a
	 * NullPointerException is thrown before anything is sent.
	 */
	public void epiEditCustomerProfile (EditUserProfileBean editProfileBean, SimpleSoapResult<SEditProfileCustomerProfile> sResult) {
		SHNetConfig netConfig = new SHNetConfig("epiEditCustomerProfile", NetProperty.getInstance());
		header(netConfig);
		// The key starts with a capital R, unlike the other keys. RqUuid is echoed from the
		// retrieved profile, not generated here.
		netConfig.addProperty("RqUuid", editProfileBean.getsEditProfileRetriveCustomerProfile().getRqUuid());
		netConfig.addProperty("responseCodeOTP", editProfileBean.getResponseCodeOTP());
		
		
		// Each section is built as a nested SoapObject and added as one complex property.
		// SoapObject keeps properties in insertion order, so fields are serialised in the order
		// added.
		SoapObject sPersonalInfo = new SoapObject();
		sPersonalInfo.addProperty("email", editProfileBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getEmail());
		sPersonalInfo.addProperty("maritalStatus", editProfileBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getMaritalStatus());
		sPersonalInfo.addProperty("religion", editProfileBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getReligion());
		
		netConfig.addProperty("personalInformation", sPersonalInfo);
		
		
		SoapObject sFinancialInfo = new SoapObject();
		sFinancialInfo.addProperty("averageTransaction", editProfileBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().getAverageTransaction());
		sFinancialInfo.addProperty("netIncome", editProfileBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().getNetIncome());
		
		netConfig.addProperty("financialInformation", sFinancialInfo);
		
		
		SoapObject sMailingAddressInfo = new SoapObject();
		sMailingAddressInfo.addProperty("address", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getAddress());
		sMailingAddressInfo.addProperty("kabupaten", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getKabupaten());
		sMailingAddressInfo.addProperty("kecamatan", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getKecamatan());
		sMailingAddressInfo.addProperty("kelurahan", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getKelurahan());
		// Of the two addresses, only the mailing address carries a phone number. The business
		// phone number is sent in businessInformation instead.
		sMailingAddressInfo.addProperty("phoneNumber", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getPhoneNumber());
		sMailingAddressInfo.addProperty("postalCode", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getPostalCode());
		sMailingAddressInfo.addProperty("province", editProfileBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().getProvince());
		
		netConfig.addProperty("mailingAddressInformation", sMailingAddressInfo);
		
		SoapObject sBusinessInfo = new SoapObject();
		sBusinessInfo.addProperty("businessPhoneNumber", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getBusinessPhoneNumber());
		sBusinessInfo.addProperty("companyName", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getCompanyName());
		sBusinessInfo.addProperty("industry", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getIndustry());
		sBusinessInfo.addProperty("jobsTitle", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getJobsTitle());
		sBusinessInfo.addProperty("workType", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getWorkType());
		
		
		netConfig.addProperty("businessInformation", sBusinessInfo);
		
		// The business address sends the same keys as the mailing address, minus phoneNumber.
		SoapObject sBusinessAddressInfo = new SoapObject();
		sBusinessAddressInfo.addProperty("address", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getAddress());
		sBusinessAddressInfo.addProperty("kabupaten", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getKabupaten());
		sBusinessAddressInfo.addProperty("kecamatan", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getKecamatan());
		sBusinessAddressInfo.addProperty("kelurahan", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getKelurahan());
		sBusinessAddressInfo.addProperty("postalCode", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getPostalCode());
		sBusinessAddressInfo.addProperty("province", editProfileBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().getProvince());

		
		netConfig.addProperty("businessAddress", sBusinessAddressInfo);
		
		
		sResult.setClassCast(SEditProfileCustomerProfile.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * The parameter names are capitalised, but the keys sent are lowercase. The key strings are
	 * what the service sees.
	 */
	public void accountOnBoardingSearchPostalCode (String Province, String Kabupaten, String Kecamatan, String  Kelurahan, SimpleSoapResult<SSearchPostalCode> sResult) {
		SHNetConfig netConfig = new SHNetConfig("accountOnBoardingSearchPostalCode", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("province", Province);
		netConfig.addProperty("kabupaten", Kabupaten);
		netConfig.addProperty("kecamatan", Kecamatan);
		netConfig.addProperty("kelurahan", Kelurahan);
		
		sResult.setClassCast(SSearchPostalCode.class);
		new SHNetAsyncTask(netConfig, sResult).execute();
	}
	
	/**
	 * This shares its result type with the search call, so both responses are read through
	 * SSearchPostalCode.
	 */
	public void accountOnBoardingCheckPostalCode (String PostalCode, SimpleSoapResult<SSearchPostalCode> sResult) {
		SHNetConfig netConfig = new SHNetConfig("accountOnBoardingCheckPostalCode", NetProperty.getInstance());
		header(netConfig);
		netConfig.addProperty("postalCode", PostalCode);
	
		sResult.setClassCast(SSearchPostalCode.class);
	
		new SHNetAsyncTask(netConfig, sResult).execute();
	}

    /**
     * Every request follows the same order. It builds an SHNetConfig named after the service
     * operation, applies header(config), adds the request fields, sets the expected result class on
     * the SimpleSoapResult, and starts an SHNetAsyncTask. Each method returns once the task is
     * started, and the reply is delivered through the result object passed in.
     */

	public void retrieveIntroPageTeleTransfer(SimpleSoapResult<SGetStartIntro> result) {
		// The intro page for telegraphic transfer is requested with the fixed module code
		// "TELE_TRANSFER".
		retrieveIntroPage("TELE_TRANSFER", result);
	}

	public void ttRequestSourceOfFund(SimpleSoapResult<STTRequestSourceOfFund> result) {
		
		SHNetConfig config = new SHNetConfig("ttRequestSourceOfFund", NetProperty.getInstance());
		
		header(config);
		
		// The result class is set before the task is created, because the task is given this same
		// result object.
		result.setClassCast(STTRequestSourceOfFund.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestSavedRecipients(SimpleSoapResult<STTRequestSavedRecipients> result) {

		SHNetConfig config = new SHNetConfig("ttRequestSavedRecipients", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(STTRequestSavedRecipients.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestBankCountrySelection(SimpleSoapResult<STTRequestBankCountrySelection> result) {

		SHNetConfig config = new SHNetConfig("ttRequestBankCountrySelection", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(STTRequestBankCountrySelection.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestBankCitySelection(String countryCode, SimpleSoapResult<STTRequestBankCitySelection> result) {

		SHNetConfig config = new SHNetConfig("ttRequestBankCitySelection", NetProperty.getInstance());

		header(config);
		
		// countryCode is sent as given, with no null check.
		config.addProperty("countryCode", countryCode);

		result.setClassCast(STTRequestBankCitySelection.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestBankList(String countryCode, String cityId, SimpleSoapResult<STTRequestBankList> result) {

		SHNetConfig config = new SHNetConfig("ttRequestBankList", NetProperty.getInstance());

		header(config);
		
		// The country and city are sent together, so a bank list is always asked for one city
		// within one country.
		config.addProperty("countryCode", countryCode);
		config.addProperty("cityId", cityId);
		
		result.setClassCast(STTRequestBankList.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttValidateSwiftCode(String bankId, SimpleSoapResult<STTValidateSwiftCode> result) {

		SHNetConfig config = new SHNetConfig("ttValidateSwiftCode", NetProperty.getInstance());

		header(config);
		
		// The swift code check is keyed only by the bank id.
		config.addProperty("bankId", bankId);

		result.setClassCast(STTValidateSwiftCode.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttRequestRecipientInfoTransferInfo(String selectedAccount, String debitAccountCcy, String beneAccountNo, String beneAccountCcy, SimpleSoapResult<STTRequestRecipientInfoTransferInfo> result) {

		SHNetConfig config = new SHNetConfig("ttRequestRecipientInfoTransferInfo", NetProperty.getInstance());

		header(config);
		
		// Each of the four arguments is optional. A null value leaves that key out of the request
		// entirely rather than sending it empty, so callers can pass only what they have selected
		// so far.
		if (selectedAccount != null) {
			config.addProperty("selectedAccount", selectedAccount);
		}
		
		if (debitAccountCcy != null) {
			config.addProperty("debitAccountCcy", debitAccountCcy);
		}
		
		if (beneAccountNo != null) {
			config.addProperty("beneAccountNo", beneAccountNo);
		}
		
		if (beneAccountCcy!= null) {
			config.addProperty("beneAccountCcy", beneAccountCcy);
		}

		result.setClassCast(STTRequestRecipientInfoTransferInfo.class);

		new SHNetAsyncTask(config, result).execute();
	}
	
	public void getTTTransferLimit(
			String debitAccountId, String debitAccountCcy,
			String beneAccountNo, String beneAccountCcy,
			SimpleSoapResult<STransferLimit> result) {

		SHNetConfig config = new SHNetConfig("ttGetTransferLimit", NetProperty.getInstance());

		header(config);

		// These are the same optional-key rules as the recipient-info request: null arguments are
		// omitted. The method is named getTTTransferLimit, but the operation sent is
		// "ttGetTransferLimit".
		if (debitAccountId != null) {
			config.addProperty("debitAccountId", debitAccountId);
		}

		if (debitAccountCcy != null) {
			config.addProperty("debitAccountCcy", debitAccountCcy);
		}

		if (beneAccountNo != null) {
			config.addProperty("beneAccountNo", beneAccountNo);
		}

		if (beneAccountCcy != null) {
			config.addProperty("beneAccountCcy", beneAccountCcy);
		}

		result.setClassCast(STransferLimit.class);

		new SHNetAsyncTask(config, result).execute();
	}

	/**
	 * Unlike the recipient-info and limit requests, every field here is added without a null
	 * check, and the bean itself must be non-null.
	 */
	public void ttPerformTrxnValidation(String selectedAccount, TelegraphicTransferInfoBean bean, SimpleSoapResult<STTPerformTrxnValidation> result) {

		SHNetConfig config = new SHNetConfig("ttPerformTrxnValidation", NetProperty.getInstance());

		header(config);
		
		config.addProperty("selectedAccount", selectedAccount);
		config.addProperty("senderAddress", bean.getCustomAddress());
		config.addProperty("beneAccountName", bean.getRecipientName());
		config.addProperty("beneNickName", bean.getAliasName());
		config.addProperty("beneAccountNo", bean.getRecipientAccountNumber());
		config.addProperty("beneAccountCcy", bean.getRecipientCcy());
		config.addProperty("beneAddress", bean.getRecipientAddress());
		config.addProperty("beneBankCountryCode", bean.getCountryCode());
		config.addProperty("beneBankCountryName", bean.getCountryName());
		config.addProperty("beneBankCityId", bean.getCityId());
		config.addProperty("beneBankCityName", bean.getCityName());
		config.addProperty("beneBankId", bean.getBankId());
		config.addProperty("beneBankName", bean.getBankName());
		config.addProperty("beneBankAddress", bean.getBankAddress());
		// getKey() is called on the category, country, residence status, purpose, remitter
		// category, charge method and remitter country selections, so each must be set. A missing
		// one throws NullPointerException here, before any request is built or sent.
		config.addProperty("beneCategory", bean.getRecipientCategory().getKey());
		config.addProperty("beneCountryOfResidency", bean.getRecipientCountry().getKey());
		config.addProperty("beneResidentStatus", bean.getRecipientResidenceStatus().getKey());
		config.addProperty("affiliationStatus", bean.getRecipientAffiliationStatus());
		config.addProperty("purposeCode", bean.getTransferPurpose().getKey());
		config.addProperty("remitterCategory", bean.getRemitterCategory().getKey());
		config.addProperty("switchChargeMethod", bean.getSwiftChargeMethod().getKey());
		config.addProperty("amountCcy", bean.getCurrency());
		// The amount is passed through SHFormatter.Amount.formatRemoveComma before sending and is
		// not sent as the raw bean value.
		config.addProperty("amount", SHFormatter.Amount.formatRemoveComma(bean.getAmount()));
		config.addProperty("exchangeRate", bean.getExChangeRate());
		config.addProperty("saveBeneFlag", bean.isSaveAccountFutureTransaction());
		config.addProperty("remark", bean.getRemark());
		config.addProperty("remitterCountry", bean.getRemitterCountry().getKey());

		result.setClassCast(STTPerformTrxnValidation.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void ttPerformAcknowledgement(String responseOTP, String transactionId, SimpleSoapResult<STTPerformAcknowledgement> result) {

		SHNetConfig config = new SHNetConfig("ttPerformAcknowledgement", NetProperty.getInstance());

		header(config);

		config.addProperty("responseOTP", responseOTP);
		config.addProperty("transactionId", transactionId);

		result.setClassCast(STTPerformAcknowledgement.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void retrieveIntroPageForex(SimpleSoapResult<SGetStartIntro> result) {
		// The intro page for forex is requested with the fixed module code "FOREX".
		retrieveIntroPage("FOREX", result);
	}

	public void forexGetCurrencyRateList(String sellCcy, SimpleSoapResult<SForexGetCurrencyRateList> result) {

		SHNetConfig config = new SHNetConfig("forexGetCurrencyRateList", NetProperty.getInstance());

		header(config);

		// The sell currency is optional, and a null leaves the key out.
		if (sellCcy != null)
			config.addProperty("sellCcy", sellCcy);

		result.setClassCast(SForexGetCurrencyRateList.class);

		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexGetExchangeRate(String sellCcy, String buyCcy, SimpleSoapResult<SForexGetExchangeRate> result) {
		
		SHNetConfig config = new SHNetConfig("forexGetExchangeRate", NetProperty.getInstance());
		
		header(config);
		
		// Both currencies are sent without null checks.
		config.addProperty("sellCcy", sellCcy);
		config.addProperty("buyCcy", buyCcy);
		
		result.setClassCast(SForexGetExchangeRate.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexAllowToProceed(SimpleSoapResult<SForexIsAllowedToProceed> result) {
		
		SHNetConfig config = new SHNetConfig("forexIsAllowedToProceed", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(SForexIsAllowedToProceed.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexSavedRecipientList(int accountFrom, Boolean isForex, SimpleSoapResult<SForexTransferSaveRecipientList> result) {
		
		// The forex saved-recipient list reuses the fund-transfer operation and tells the two
		// apart with the isForex flag.
		SHNetConfig config = new SHNetConfig("fundTransferSavedRecipientList", NetProperty.getInstance());
		
		header(config);
		
		// The account index is an int and is sent as its decimal string, so 3 becomes "3".
		config.addProperty("accountFrom", accountFrom + "");
		config.addProperty("isForex", isForex);
		
		result.setClassCast(SForexTransferSaveRecipientList.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexSourceOfFund(SimpleSoapResult<SForexSOFList> result) {
		
		// Forex source of fund reuses the fund-transfer operation with no extra fields, so it asks
		// the same question as the fund-transfer source-of-fund call.
		SHNetConfig config = new SHNetConfig("fundTransferSourceOfFund", NetProperty.getInstance());
		
		header(config);
		
		result.setClassCast(SForexSOFList.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexConfirmation(ForexConfirmationBean bean, SimpleSoapResult<SForexConfirmation> result) {
		
		SHNetConfig config = new SHNetConfig("forexConfirmation", NetProperty.getInstance());
		
		header(config);
		
		config.addProperty("transferType", bean.getTransfer_type());
		// Both account indexes are sent as decimal strings. For example, from-index 0 and to-index
		// 2 become "0" and "2".
		config.addProperty("accFrom", bean.getFromAccIndex() + "");
		config.addProperty("accTo", bean.getToAccIndex() + "");
		config.addProperty("amountCcy", bean.getForexCurrency());
		// The forex amount is passed through getAmount in this class, while the telegraphic
		// transfer amount uses SHFormatter.Amount.formatRemoveComma. Keep each path as it is when
		// changing amount handling.
		config.addProperty("amount", getAmount(bean.getForexAmount()));
		config.addProperty("purposeCode", bean.getPurpose().getKey());
		config.addProperty("remark", bean.getForexRemark());
		config.addProperty("saveBeneFlag", bean.isSaveAsBene());
		config.addProperty("email", bean.getEmail());
		config.addProperty("phoneNumber", bean.getPhoneNumber());
		
		result.setClassCast(SForexConfirmation.class);
		
		new SHNetAsyncTask(config, result).execute();
	}
	
	public void forexAcknowledgement(String responseCodeOTP, String transactionId, String tacId, String tacCode, SimpleSoapResult<SForexAcknowledgement> result) {
		
		SHNetConfig config = new SHNetConfig("forexAcknowledgement", NetProperty.getInstance());
		
		header(config);
		
		// The OTP response, transaction id and TAC fields are all sent as given, with no null
		// checks.
		config.addProperty("responseCodeOTP", responseCodeOTP);
		config.addProperty("transactionId", transactionId);
		config.addProperty("tacId", tacId);
		config.addProperty("tacCode", tacCode);
		
		result.setClassCast(SForexAcknowledgement.class);
		
		new SHNetAsyncTask(config, result).execute();
	}

	public void palStep1(String entryPoint, SimpleSoapResult<SPALStep1> result) {

		SHNetConfig config = new SHNetConfig("palStep1", NetProperty.getInstance());

		header(config);

		config.addProperty("entryPoint", entryPoint);

		result.setClassCast(SPALStep1.class);

		new SHNetAsyncTask(config, result).execute();
	}

	/**
	 * This sends the "retrieveIntroPage" operation directly with a caller-chosen module code. The
	 * teleTransfer and forex variants instead pass fixed codes to retrieveIntroPage in this class.
	 */
	public void retrieveIntroPagePALoan(String moduleCode, SimpleSoapResult<SGetStartIntro> result) {

		SHNetConfig config = new SHNetConfig("retrieveIntroPage", NetProperty.getInstance());

		header(config);
		config.addProperty("moduleCode", moduleCode);

		result.setClassCast(SGetStartIntro.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palInstallmentCalculator(String plafond, boolean withInsurance, SimpleSoapResult<SPALInstallmentCalculator> result) {

		SHNetConfig config = new SHNetConfig("palInstallmentCalculator", NetProperty.getInstance());
		header(config);

		// This shares the "palInstallmentCalculator" operation with
		// palInstallmentCalculator_changePlafond, but sends only plafond and withInsurance,
		// leaving out npwpCheckbox and tenor.
		config.addProperty("plafond", plafond);
		config.addProperty("withInsurance", withInsurance);

		result.setClassCast(SPALInstallmentCalculator.class);
		new SHNetAsyncTask(config, result).execute();
	}

	/**
	 * Installment calculation that also sends the NPWP checkbox and the chosen tenor.
	 *
	 * @param plafond
	 * @param withInsurance
	 * @param npwpCheckbox
	 * @param tenor
	 * @param result
	 */
	public void palInstallmentCalculator_changePlafond(String plafond, boolean withInsurance, boolean npwpCheckbox, String tenor, SimpleSoapResult<SPALInstallmentCalculator> result) {

		SHNetConfig config = new SHNetConfig("palInstallmentCalculator", NetProperty.getInstance());
		header(config);

		config.addProperty("plafond", plafond);
		config.addProperty("withInsurance", withInsurance);
		config.addProperty("npwpCheckbox", npwpCheckbox);
		config.addProperty("tenor", tenor);

		result.setClassCast(SPALInstallmentCalculator.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palChooseTenure(String value, SimpleSoapResult<SPALChooseTenure> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);

		config.addProperty("", value);

		new SHNetAsyncTask(config, result).execute();
	}

	public void palAddInfo(SimpleSoapResult<SPALAddInfoList> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);


		new SHNetAsyncTask(config, result).execute();
	}

	public void palSubmitOCRImage(ArrayList<ImageInfoListRB> imageInfoList,
								  SimpleSoapResult<SGiroSubmitImagePAL> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);

		if (imageInfoList != null) {

			for (ImageInfoListRB imageInfoRB : imageInfoList) {

				SHNetConfig imageInfoConfig = new SHNetConfig();
				imageInfoConfig.addImageProperty("imageData", imageInfoRB.getImageData().getName());
				imageInfoConfig.addProperty("imageDocType", imageInfoRB.getImageDocType());
				config.addFilesName(imageInfoRB.getImageData());

				config.addProperty("imageInfoList", imageInfoConfig);
			}
		}

		result.setClassCast(SGiroSubmitImagePAL.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palInquiryCheckNIK(String ktpnik, String namaLengkap, String namaLengkapIbu, String tanggalLahir, String jenisKelamin,
								   String alamat, String tempatLahir, String noRT, String noRW, String referenceNumber,
								   boolean degreeFlag, SimpleSoapResult<SPALInquiryCheckNIK> result) {

		SHNetConfig config = new SHNetConfig("palInquiryCheckNIK", NetProperty.getInstance());
		header(config);

		config.addProperty("ktpnik", ktpnik);
		config.addProperty("namaLengkap", namaLengkap);
		config.addProperty("namaLengkapIbu", namaLengkapIbu);
		config.addProperty("tanggalLahir", tanggalLahir);
		config.addProperty("jenisKelamin", jenisKelamin);
		config.addProperty("alamat", alamat);
		config.addProperty("tempatLahir", tempatLahir);
		config.addProperty("noRT", noRT);
		config.addProperty("noRW", noRW);
		config.addProperty("referenceNumber", referenceNumber);
		config.addProperty("degreeFlag", degreeFlag);
		// isNew is always sent as the string "true", whatever the caller passes.
		config.addProperty("isNew", "true");

		result.setClassCast(SPALInquiryCheckNIK.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void storeOCRImage_pal(ImageInfoListRB imageInfoListRB, SimpleSoapResult<SStoreOCRImage> result) {
		// The image and its getImageData() must both be non-null, since both are dereferenced
		// without checks.
		SHNetConfig config = new SHNetConfig("storeOCRImage", NetProperty.getInstance());
		header(config);

		// The nested config carries only the file's name under "imageData" and the doc type under
		// "imageType". The file itself is attached to the outer config through addFilesName, so
		// these two steps must stay together for the name to match an attached file.
		SHNetConfig imageConfig = new SHNetConfig();
		imageConfig.addImageProperty("imageData", imageInfoListRB.getImageData().getName());
		imageConfig.addProperty("imageType", imageInfoListRB.getImageDocType());
		config.addFilesName(imageInfoListRB.getImageData());

		config.addProperty("image", imageConfig);
		// The module is always "PAL" for this request.
		config.addProperty("module", "PAL");

		result.setClassCast(SStoreOCRImage.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void palRetrieveOCRImage(ArrayList<ImageInfoListRB> imageInfoList,
									SimpleSoapResult<SGiroSubmitImagePAL> result) {

		SHNetConfig config = new SHNetConfig("", NetProperty.getInstance());
		header(config);

		if (imageInfoList != null && imageInfoList.size() > 0) {

			for (int i = 0; i < imageInfoList.size(); i++) {

				config.addProperty("lsUUID", imageInfoList.get(i).getUuid());
			}
		}

		result.setClassCast(SGiroSubmitImagePAL.class);
		new SHNetAsyncTask(config, result).execute();
	}

	public void searchPostalCode(String province,
								 String kabupaten,
								 String kecamatan,
								 String kelurahan,
								 SimpleSoapResult<SPALsearchPostalCode> result) {

		SHNetConfig config = new SHNetConfig("searchPostalCode", NetProperty.getInstance());

		header(config);
		// All four area levels are sent as given, including null values.
		config.addProperty("province", province);
		config.addProperty("kabupaten", kabupaten);
		config.addProperty("kecamatan", kecamatan);
		config.addProperty("kelurahan", kelurahan);

		result.setClassCast(SPALsearchPostalCode.class);

		new SHNetAsyncTask(config, result).execute();
	}

	public void retrieveTnC(String moduleCode, SimpleSoapResult<SPALonaTnC> result) {

		SHNetConfig config = new SHNetConfig("retrieveTnC", NetProperty.getInstance());

		header(config);
		// The caller's moduleCode is sent under the key "productCode".
		config.addProperty("productCode", moduleCode);

		result.setClassCast(SPALonaTnC.class);
		new SHNetAsyncTask(config, result).execute();
	}

	// When loadAsLink is set, the terms are requested as a link instead of inline content
	public void retrieveTnC(boolean loadAsLink , String moduleCode, SimpleSoapResult<SPALonaTnC> result) {

		SHNetConfig config = new SHNetConfig("retrieveTnC", NetProperty.getInstance());

		header(config);
		config.addProperty("productCode", moduleCode);

		// When loadAsLink is false, the key is omitted, not sent as "false". The request is then
		// the same as the one built by the three-argument retrieveTnC.
		if(loadAsLink){
			config.addProperty("loadAsLink", "true");
		}

		result.setClassCast(SPALonaTnC.class);
		new SHNetAsyncTask(config, result).execute();
	}

    /**
     * SetupWS
     *
     * Kelas ini digunakan untuk mensetup konfigurasi WS sebelum melakukan pemanggilan
     *
     */

    /**
     * palConfirmation
     *
     * WebService Method
     *
     * @param result   : the models / object hasil pengembalian semua call dari path API
     * @param palConfirmationBean : bean of palConfirmationBean
     */
    public void palConfirmation(String errorcode, palConfirmationBean palConfirmationBean, SimpleSoapResult<SPALpalConfirmation> result) {
        // Every getSubBean...() result is dereferenced without a null check, so the bean must
        // carry all of its sub-beans. The business ones are needed only when the customer type is
        // not PAYROLL. A missing one throws a NullPointerException before anything is sent. Within
        // each block a null field is left out of the request entirely, while any non-null value is
        // added as it is.
        SHNetConfig config = new SHNetConfig("palConfirmation", NetProperty.getInstance());
        // The header is applied to config before any operation parameter is added.
        header(config);

        // Params
        config.addProperty("customerType", palConfirmationBean.getCustomerType());
        // errorcode is added as given, without the null check applied to the nested fields.
        config.addProperty("errorCode", errorcode);

        // generalInfo
        SoapObject generalInfo = new SoapObject();
        if (palConfirmationBean.getSubBeanGeneralInfo().getAccountNumber() != null) {
            generalInfo.addProperty("accountNumber",
                    palConfirmationBean.getSubBeanGeneralInfo().getAccountNumber());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getAccountType() != null) {
            generalInfo.addProperty("accountType",
                    palConfirmationBean.getSubBeanGeneralInfo().getAccountType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getActionCode() != null) {
            generalInfo.addProperty("actionCode",
                    palConfirmationBean.getSubBeanGeneralInfo().getActionCode());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getEmail() != null) {
            generalInfo.addProperty("email",
                    palConfirmationBean.getSubBeanGeneralInfo().getEmail());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getFullName() != null) {
            generalInfo.addProperty("fullName",
                    palConfirmationBean.getSubBeanGeneralInfo().getFullName());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getMscCode() != null) {
            generalInfo.addProperty("mscCode",
                    palConfirmationBean.getSubBeanGeneralInfo().getMscCode());
        }

        // This nik comes from the general-info sub-bean. editedDataDukcapil carries its own nik
        // from a different sub-bean, and this method does not keep the two in agreement.
        if (palConfirmationBean.getSubBeanGeneralInfo().getNik() != null) {
            generalInfo.addProperty("nik",
                    palConfirmationBean.getSubBeanGeneralInfo().getNik());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getPhoneNumber() != null) {
            generalInfo.addProperty("phoneNumber",
                    palConfirmationBean.getSubBeanGeneralInfo().getPhoneNumber());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getProductType() != null) {
            generalInfo.addProperty("productType",
                    palConfirmationBean.getSubBeanGeneralInfo().getProductType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber() != null) {
            generalInfo.addProperty("referenceNumber",
                    palConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getReferralCode() != null) {
            generalInfo.addProperty("referralCode",
                    palConfirmationBean.getSubBeanGeneralInfo().getReferralCode());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getSubscriptionType() != null) {
            generalInfo.addProperty("subscriptionType",
                    palConfirmationBean.getSubBeanGeneralInfo().getSubscriptionType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getBusinessIndustry() != null) {
            generalInfo.addProperty("businessIndustry",
                    palConfirmationBean.getSubBeanGeneralInfo().getBusinessIndustry());
        }

        // This businessName is read from the general-info sub-bean and is sent for every customer
        // type. The businessName inside businessInformation comes from another sub-bean and is
        // sent only for non-PAYROLL customers.
        if (palConfirmationBean.getSubBeanGeneralInfo().getBusinessName() != null) {
            generalInfo.addProperty("businessName",
                    palConfirmationBean.getSubBeanGeneralInfo().getBusinessName());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkType() != null) {
            generalInfo.addProperty("workType",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getPosition() != null) {
            generalInfo.addProperty("position",
                    palConfirmationBean.getSubBeanGeneralInfo().getPosition());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getIdentificationRisk() != null) {
            generalInfo.addProperty("identificationRisk",
                    palConfirmationBean.getSubBeanGeneralInfo().getIdentificationRisk());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceYear() != null) {
            generalInfo.addProperty("workSinceYear",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceYear());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceMonth() != null) {
            generalInfo.addProperty("workSinceMonth",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceMonth());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkTypeDetail() != null) {
            generalInfo.addProperty("workTypeDetail",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkTypeDetail());
        }

        // insuranceFlag is added with no null check and is read from the KPR sub-bean, not the
        // general-info one. getSubBeanKprAdditionalInformation() must therefore be non-null
        // already at this point, even though its own block is built last. Because this key is
        // always added, generalInfo is never empty.
        generalInfo.addProperty("insuranceFlag",
                palConfirmationBean.getSubBeanKprAdditionalInformation().isWithInsurance());

        // customerType is compared with equalsIgnoreCase, so "payroll" and "Payroll" also count as
        // PAYROLL. A null customer type throws a NullPointerException here, after customerType has
        // already been put into config. The same test appears again before the business blocks, so
        // both checks must change together if the rule for payroll customers changes.
        if (palConfirmationBean.getCustomerType().equalsIgnoreCase("PAYROLL")) {
            // employeeId is sent only for PAYROLL customers. For any other type it is ignored even
            // when set. This is the mirror of the check that skips businessInformation and
            // businessAddress for PAYROLL.
            if (palConfirmationBean.getSubBeanGeneralInfo().getEmployeeId() != null) {
                generalInfo.addProperty("employeeId",
                        palConfirmationBean.getSubBeanGeneralInfo().getEmployeeId());
            }
        }

        config.addProperty("generalInfo", generalInfo);

        //editedDataDukcapil
        SoapObject editedDataDukcapil = new SoapObject();
        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getAgama() != null) {
            editedDataDukcapil.addProperty("agama",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getAgama());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getAlamat() != null) {
            editedDataDukcapil.addProperty("alamat",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getAlamat());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getDusun() != null) {
            editedDataDukcapil.addProperty("dusun",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getDusun());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getGolonganDarah() != null) {
            editedDataDukcapil.addProperty("golonganDarah",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getGolonganDarah());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisKelamin() != null) {
            editedDataDukcapil.addProperty("jenisKelamin",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisKelamin());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisPekerjaan() != null) {
            editedDataDukcapil.addProperty("jenisPekerjaan",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisPekerjaan());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKabName() != null) {
            editedDataDukcapil.addProperty("kabName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKabName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKecamatanName() != null) {
            editedDataDukcapil.addProperty("kecamatanName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKecamatanName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKelurahanName() != null) {
            editedDataDukcapil.addProperty("kelurahanName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKelurahanName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKodePos() != null) {
            editedDataDukcapil.addProperty("kodePos",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKodePos());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkap() != null) {
            editedDataDukcapil.addProperty("namaLengkap",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkap());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapAyah() != null) {
            editedDataDukcapil.addProperty("namaLengkapAyah",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapAyah());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapIbu() != null) {
            editedDataDukcapil.addProperty("namaLengkapIbu",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapIbu());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNik() != null) {
            editedDataDukcapil.addProperty("nik",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNik());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKK() != null) {
            editedDataDukcapil.addProperty("noKK",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKK());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKabupaten() != null) {
            editedDataDukcapil.addProperty("noKabupaten",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKabupaten());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKecamatan() != null) {
            editedDataDukcapil.addProperty("noKecamatan",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKecamatan());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKelurahan() != null) {
            editedDataDukcapil.addProperty("noKelurahan",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKelurahan());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoProvinsi() != null) {
            editedDataDukcapil.addProperty("noProvinsi",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoProvinsi());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRT() != null) {
            editedDataDukcapil.addProperty("noRT",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRT());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRW() != null) {
            editedDataDukcapil.addProperty("noRW",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRW());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getPendidikanAkhir() != null) {
            editedDataDukcapil.addProperty("pendidikanAkhir",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getPendidikanAkhir());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getPenyandangCacat() != null) {
            editedDataDukcapil.addProperty("penyandangCacat",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getPenyandangCacat());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getProvinsiName() != null) {
            editedDataDukcapil.addProperty("provinsiName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getProvinsiName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusHubKel() != null) {
            editedDataDukcapil.addProperty("statusHubKel",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusHubKel());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusKawin() != null) {
            editedDataDukcapil.addProperty("statusKawin",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusKawin());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getTanggalLahir() != null) {
            editedDataDukcapil.addProperty("tanggalLahir",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getTanggalLahir());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getTempatLahir() != null) {
            editedDataDukcapil.addProperty("tempatLahir",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getTempatLahir());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().geteKTPStatus() != null) {
            editedDataDukcapil.addProperty("eKTPStatus",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().geteKTPStatus());
        }

        // editedDataDukcapil is attached even when none of its fields were added, so the request
        // can carry it as an empty element rather than leaving it out.
        config.addProperty("editedDataDukcapil", editedDataDukcapil);

        // mailingAddress
        SoapObject mailingAddress = new SoapObject();
        if (palConfirmationBean.getSubBeanMailingAddress().getAddress() != null) {
            mailingAddress.addProperty("address",
                    palConfirmationBean.getSubBeanMailingAddress().getAddress());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getDistrictCity() != null) {
            mailingAddress.addProperty("districtCity",
                    palConfirmationBean.getSubBeanMailingAddress().getDistrictCity());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getKecamatan() != null) {
            mailingAddress.addProperty("kecamatan",
                    palConfirmationBean.getSubBeanMailingAddress().getKecamatan());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getKelurahan() != null) {
            mailingAddress.addProperty("kelurahan",
                    palConfirmationBean.getSubBeanMailingAddress().getKelurahan());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getPostalCode() != null) {
            mailingAddress.addProperty("postalCode",
                    palConfirmationBean.getSubBeanMailingAddress().getPostalCode());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getProvince() != null) {
            mailingAddress.addProperty("province",
                    palConfirmationBean.getSubBeanMailingAddress().getProvince());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getRt() != null) {
            mailingAddress.addProperty("rt",
                    palConfirmationBean.getSubBeanMailingAddress().getRt());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getRw() != null) {
            mailingAddress.addProperty("rw",
                    palConfirmationBean.getSubBeanMailingAddress().getRw());
        }

        // mailingAddress is attached for every customer type and may be empty when all its fields
        // are null.
        config.addProperty("mailingAddress", mailingAddress);

        //cek apakah payroll jika payrol tidak mengirim businessInformation , businessAddress
        if (!palConfirmationBean.getCustomerType().equalsIgnoreCase("PAYROLL")) {

            //Business Information
            SoapObject businessInformation = new SoapObject();
            // This block and businessAddress run only for non-PAYROLL customers. For PAYROLL their
            // sub-beans are never read and may be null without failing.
            if (palConfirmationBean.getSubBeanBusinessInformation().getBusinessName() != null) {
                businessInformation.addProperty("businessName",
                        palConfirmationBean.getSubBeanBusinessInformation().getBusinessName());
            }

            if (palConfirmationBean.getSubBeanBusinessInformation().getPhoneNumber() != null) {
                businessInformation.addProperty("phoneNumber",
                        palConfirmationBean.getSubBeanBusinessInformation().getPhoneNumber());
            }

            if (palConfirmationBean.getSubBeanBusinessInformation().getYearFounded() != null) {
                businessInformation.addProperty("yearFounded",
                        palConfirmationBean.getSubBeanBusinessInformation().getYearFounded());
            }

            config.addProperty("businessInformation", businessInformation);

            //Business Address
            SoapObject businessAddress = new SoapObject();
            if (palConfirmationBean.getSubBeanBusinessAddress().getAddress() != null) {
                businessAddress.addProperty("address",
                        palConfirmationBean.getSubBeanBusinessAddress().getAddress());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getDistrictCity() != null) {
                businessAddress.addProperty("districtCity",
                        palConfirmationBean.getSubBeanBusinessAddress().getDistrictCity());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getKecamatan() != null) {
                businessAddress.addProperty("kecamatan",
                        palConfirmationBean.getSubBeanBusinessAddress().getKecamatan());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getKelurahan() != null) {
                businessAddress.addProperty("kelurahan",
                        palConfirmationBean.getSubBeanBusinessAddress().getKelurahan());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getPostalCode() != null) {
                businessAddress.addProperty("postalCode",
                        palConfirmationBean.getSubBeanBusinessAddress().getPostalCode());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getProvince() != null) {
                businessAddress.addProperty("province",
                        palConfirmationBean.getSubBeanBusinessAddress().getProvince());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getRt() != null) {
                businessAddress.addProperty("rt",
                        palConfirmationBean.getSubBeanBusinessAddress().getRt());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getRw() != null) {
                businessAddress.addProperty("rw",
                        palConfirmationBean.getSubBeanBusinessAddress().getRw());
            }

            // For PAYROLL the request has no businessInformation or businessAddress key at all.
            // Every other block is attached unconditionally.
            config.addProperty("businessAddress", businessAddress);

        }

        //Emergency Contact
        SoapObject emergencyContact = new SoapObject();
        // Each of the three emergency fields is optional on its own. A contact with only a name,
        // or only a phone, is sent as such.
        if (palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactName() != null) {
            emergencyContact.addProperty("emergencyContactName",
                    palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactName());
        }

        if (palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactPhone() != null) {
            emergencyContact.addProperty("emergencyContactPhone",
                    palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactPhone());
        }

        if (palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactRelationship() != null) {
            emergencyContact.addProperty("emergencyContactRelationship",
                    palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactRelationship());
        }

        // emergencyContact is attached even if empty, the same as the other always-present blocks.
        config.addProperty("emergencyContact", emergencyContact);

        //Emergency Contact address
        SoapObject emergencyContactAddress = new SoapObject();
        // The address block uses the same field names as mailingAddress and businessAddress, but
        // reads from its own sub-bean.
        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getAddress() != null) {
            emergencyContactAddress.addProperty("address",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getAddress());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getDistrictCity() != null) {
            emergencyContactAddress.addProperty("districtCity",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getDistrictCity());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getKecamatan() != null) {
            emergencyContactAddress.addProperty("kecamatan",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getKecamatan());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getKelurahan() != null) {
            emergencyContactAddress.addProperty("kelurahan",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getKelurahan());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getPostalCode() != null) {
            emergencyContactAddress.addProperty("postalCode",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getPostalCode());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getProvince() != null) {
            emergencyContactAddress.addProperty("province",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getProvince());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getRt() != null) {
            emergencyContactAddress.addProperty("rt",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getRt());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getRw() != null) {
            emergencyContactAddress.addProperty("rw",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getRw());
        }

        // emergencyContactAddress is attached even when empty.
        config.addProperty("emergencyContactAddress", emergencyContactAddress);

        //KPR Additional Information
        SoapObject kprAdditionalInformation = new SoapObject();
        // Only plafonRequested and tenor go into this block. The insuranceFlag from the same
        // sub-bean was already placed in generalInfo.
        if (palConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested() != null) {
            kprAdditionalInformation.addProperty("plafonRequested",
                    palConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested());
        }

        if (palConfirmationBean.getSubBeanKprAdditionalInformation().getTenor() != null) {
            kprAdditionalInformation.addProperty("tenor",
                    palConfirmationBean.getSubBeanKprAdditionalInformation().getTenor());
        }

        // kprAdditionalInformation is attached for every customer type and may be empty.
        config.addProperty("kprAdditionalInformation", kprAdditionalInformation);

        // The response type is set on result before the task is created and started, so it is in
        // place when the task hands the response back.
        result.setClassCast(SPALpalConfirmation.class);
        // The method returns nothing. The outcome reaches the caller only through result.
        new SHNetAsyncTask(config, result).execute();
    }

    /**
     * Builds the SOAP requests for the pre-approve loan screens. Each method makes a fresh
     * SHNetConfig, adds the common header, fills in the body and starts an SHNetAsyncTask, then
     * returns at once. The result reaches the caller only through the callback.
     */

    /**
     * Sends the whole confirmation form in one "storePALCache" call, as one nested SoapObject per
     * sub-bean. ConfirmationData and every sub-bean it returns must be non-null, because each
     * getter result is dereferenced without a check. listImage must also be non-null.
     */
    public void storeCachePAL(ArrayList<SubBeanImageUuidList> listImage,
                                                    String PageCache, String PageCacheJson,
                                                   palConfirmationBean ConfirmationData,
                                                   SimpleSoapResult<SPALstoreCache> callback) {

        String methodName = "storePALCache";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // Optional fields are added only when non-null, so a null value leaves the element out of
        // the request instead of sending an empty one. Properties are written in the order they
        // are added, so moving these calls changes the element order inside palGeneralInfo.
        SoapObject palGeneralInfo = new SoapObject();
        if(ConfirmationData.getSubBeanGeneralInfo().getAccountNumber() != null)
            palGeneralInfo.addProperty("accountNumber", ConfirmationData.getSubBeanGeneralInfo().getAccountNumber());

        if(ConfirmationData.getSubBeanGeneralInfo().getAccountType() != null)
            palGeneralInfo.addProperty("accountType", ConfirmationData.getSubBeanGeneralInfo().getAccountType());

        if(ConfirmationData.getSubBeanGeneralInfo().getBusinessIndustry() != null)
            palGeneralInfo.addProperty("businessIndustry", ConfirmationData.getSubBeanGeneralInfo().getBusinessIndustry());

        if(ConfirmationData.getSubBeanGeneralInfo().getBusinessName() != null)
            palGeneralInfo.addProperty("businessName", ConfirmationData.getSubBeanGeneralInfo().getBusinessName());

        if(ConfirmationData.getSubBeanGeneralInfo().getEmail() != null)
            palGeneralInfo.addProperty("email", ConfirmationData.getSubBeanGeneralInfo().getEmail());

        if(ConfirmationData.getSubBeanGeneralInfo().getEmployeeId() != null)
            palGeneralInfo.addProperty("employeeId", ConfirmationData.getSubBeanGeneralInfo().getEmployeeId());

        if(ConfirmationData.getSubBeanGeneralInfo().getFullName() != null)
            palGeneralInfo.addProperty("fullName", ConfirmationData.getSubBeanGeneralInfo().getFullName());

        // One "imageUuidList" property is added per image under the same name, giving repeated
        // sibling elements in list order. With three images there are three imageUuidList
        // elements. An empty list sends none.
        for(int i = 0; i < listImage.size(); i++) {
            palGeneralInfo.addProperty("imageUuidList", listImage.get(i).getImageUuid());
        }

        // Unlike the fields around it, this is added with no null check, so insuranceFlag is
        // always present in palGeneralInfo.
        palGeneralInfo.addProperty("insuranceFlag", ConfirmationData.getSubBeanKprAdditionalInformation().isWithInsurance());

        if(ConfirmationData.getSubBeanGeneralInfo().getNik() != null)
            palGeneralInfo.addProperty("nik", ConfirmationData.getSubBeanGeneralInfo().getNik());

        // pageCache and pageCacheJson are added without a null check, so they are always present
        // even when the caller passes null.
        palGeneralInfo.addProperty("pageCache", PageCache);

        palGeneralInfo.addProperty("pageCacheJson", PageCacheJson);

        if(ConfirmationData.getSubBeanGeneralInfo().getProductType() != null)
            palGeneralInfo.addProperty("productType", ConfirmationData.getSubBeanGeneralInfo().getProductType());

        if(ConfirmationData.getSubBeanGeneralInfo().getReferenceNumber() != null)
            palGeneralInfo.addProperty("referenceNumber", ConfirmationData.getSubBeanGeneralInfo().getReferenceNumber());

        if(ConfirmationData.getSubBeanGeneralInfo().getReferralCode() != null)
            palGeneralInfo.addProperty("referralCode", ConfirmationData.getSubBeanGeneralInfo().getReferralCode());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkType() != null)
            palGeneralInfo.addProperty("workType", ConfirmationData.getSubBeanGeneralInfo().getWorkType());

        if(ConfirmationData.getSubBeanGeneralInfo().getPosition() != null)
            palGeneralInfo.addProperty("position", ConfirmationData.getSubBeanGeneralInfo().getPosition());

        if(ConfirmationData.getSubBeanGeneralInfo().getIdentificationRisk() != null)
            palGeneralInfo.addProperty("identificationRisk", ConfirmationData.getSubBeanGeneralInfo().getIdentificationRisk());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkSinceYear() != null)
            palGeneralInfo.addProperty("workSinceYear", ConfirmationData.getSubBeanGeneralInfo().getWorkSinceYear());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkSinceMonth() != null)
            palGeneralInfo.addProperty("workSinceMonth", ConfirmationData.getSubBeanGeneralInfo().getWorkSinceMonth());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkTypeDetail() != null)
            palGeneralInfo.addProperty("workTypeDetail", ConfirmationData.getSubBeanGeneralInfo().getWorkTypeDetail());

        // The finished palGeneralInfo is attached as a child of the request body. Fields added to
        // it after this line would still be part of the same object.
        config.addProperty("palGeneralInfo", palGeneralInfo);

        // The same null-skip rule applies to every address block. Only non-null parts are sent.
        SoapObject businessAddress = new SoapObject();
        if(ConfirmationData.getSubBeanBusinessAddress().getAddress() != null)
            businessAddress.addProperty("address", ConfirmationData.getSubBeanBusinessAddress().getAddress());

        if(ConfirmationData.getSubBeanBusinessAddress().getDistrictCity() != null)
            businessAddress.addProperty("districtCity", ConfirmationData.getSubBeanBusinessAddress().getDistrictCity());

        if(ConfirmationData.getSubBeanBusinessAddress().getKecamatan() != null)
            businessAddress.addProperty("kecamatan", ConfirmationData.getSubBeanBusinessAddress().getKecamatan());

        if(ConfirmationData.getSubBeanBusinessAddress().getKelurahan() != null)
            businessAddress.addProperty("kelurahan", ConfirmationData.getSubBeanBusinessAddress().getKelurahan());

        if(ConfirmationData.getSubBeanBusinessAddress().getPostalCode() != null)
            businessAddress.addProperty("postalCode", ConfirmationData.getSubBeanBusinessAddress().getPostalCode());

        if(ConfirmationData.getSubBeanBusinessAddress().getProvince() != null)
            businessAddress.addProperty("province", ConfirmationData.getSubBeanBusinessAddress().getProvince());

        if(ConfirmationData.getSubBeanBusinessAddress().getRt() != null)
            businessAddress.addProperty("rt", ConfirmationData.getSubBeanBusinessAddress().getRt());

        if(ConfirmationData.getSubBeanBusinessAddress().getRw() != null)
            businessAddress.addProperty("rw", ConfirmationData.getSubBeanBusinessAddress().getRw());

        config.addProperty("businessAddress", businessAddress);

        SoapObject businessInformation = new SoapObject();
        if(ConfirmationData.getSubBeanBusinessInformation().getPhoneNumber() != null)
            businessInformation.addProperty("phoneNumber", ConfirmationData.getSubBeanBusinessInformation().getPhoneNumber());

        if(ConfirmationData.getSubBeanBusinessInformation().getYearFounded() != null)
            businessInformation.addProperty("yearFounded", ConfirmationData.getSubBeanBusinessInformation().getYearFounded());

        if(ConfirmationData.getSubBeanBusinessInformation().getBusinessName() != null)
            businessInformation.addProperty("businessName", ConfirmationData.getSubBeanBusinessInformation().getBusinessName());

        config.addProperty("businessInformation", businessInformation);

        SoapObject editedDataDukcapil = new SoapObject();
        if(ConfirmationData.getSubBeanEditedDataDukcapil().getAgama() != null)
            editedDataDukcapil.addProperty("agama", ConfirmationData.getSubBeanEditedDataDukcapil().getAgama());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getAlamat() != null)
            editedDataDukcapil.addProperty("alamat", ConfirmationData.getSubBeanEditedDataDukcapil().getAlamat());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getDusun() != null)
            editedDataDukcapil.addProperty("dusun", ConfirmationData.getSubBeanEditedDataDukcapil().getDusun());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getGolonganDarah() != null)
            editedDataDukcapil.addProperty("golonganDarah", ConfirmationData.getSubBeanEditedDataDukcapil().getGolonganDarah());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getJenisKelamin() != null)
            editedDataDukcapil.addProperty("jenisKelamin", ConfirmationData.getSubBeanEditedDataDukcapil().getJenisKelamin());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getJenisPekerjaan() != null)
            editedDataDukcapil.addProperty("jenisPekerjaan", ConfirmationData.getSubBeanEditedDataDukcapil().getJenisPekerjaan());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKabName() != null)
            editedDataDukcapil.addProperty("kabName", ConfirmationData.getSubBeanEditedDataDukcapil().getKabName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKecamatanName() != null)
            editedDataDukcapil.addProperty("kecamatanName", ConfirmationData.getSubBeanEditedDataDukcapil().getKecamatanName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKelurahanName() != null)
            editedDataDukcapil.addProperty("kelurahanName", ConfirmationData.getSubBeanEditedDataDukcapil().getKelurahanName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKodePos() != null)
            editedDataDukcapil.addProperty("kodePos", ConfirmationData.getSubBeanEditedDataDukcapil().getKodePos());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkap() != null)
            editedDataDukcapil.addProperty("namaLengkap", ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkap());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapAyah() != null)
            editedDataDukcapil.addProperty("namaLengkapAyah", ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapAyah());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapIbu() != null)
            editedDataDukcapil.addProperty("namaLengkapIbu", ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapIbu());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNik() != null)
            editedDataDukcapil.addProperty("nik", ConfirmationData.getSubBeanEditedDataDukcapil().getNik());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKK() != null)
            editedDataDukcapil.addProperty("noKK", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKK());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKabupaten() != null)
            editedDataDukcapil.addProperty("noKabupaten", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKabupaten());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKecamatan() != null)
            editedDataDukcapil.addProperty("noKecamatan", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKecamatan());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKelurahan() != null)
            editedDataDukcapil.addProperty("noKelurahan", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKelurahan());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoProvinsi() != null)
            editedDataDukcapil.addProperty("noProvinsi", ConfirmationData.getSubBeanEditedDataDukcapil().getNoProvinsi());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoRT() != null)
            editedDataDukcapil.addProperty("noRT", ConfirmationData.getSubBeanEditedDataDukcapil().getNoRT());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoRW() != null)
            editedDataDukcapil.addProperty("noRW", ConfirmationData.getSubBeanEditedDataDukcapil().getNoRW());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getPendidikanAkhir() != null)
            editedDataDukcapil.addProperty("pendidikanAkhir", ConfirmationData.getSubBeanEditedDataDukcapil().getPendidikanAkhir());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getPenyandangCacat() != null)
            editedDataDukcapil.addProperty("penyandangCacat", ConfirmationData.getSubBeanEditedDataDukcapil().getPenyandangCacat());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getProvinsiName() != null)
            editedDataDukcapil.addProperty("provinsiName", ConfirmationData.getSubBeanEditedDataDukcapil().getProvinsiName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getStatusHubKel() != null)
            editedDataDukcapil.addProperty("statusHubKel", ConfirmationData.getSubBeanEditedDataDukcapil().getStatusHubKel());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getStatusKawin() != null)
            editedDataDukcapil.addProperty("statusKawin", ConfirmationData.getSubBeanEditedDataDukcapil().getStatusKawin());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getTanggalLahir() != null)
            editedDataDukcapil.addProperty("tanggalLahir", ConfirmationData.getSubBeanEditedDataDukcapil().getTanggalLahir());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getTempatLahir() != null)
            editedDataDukcapil.addProperty("tempatLahir", ConfirmationData.getSubBeanEditedDataDukcapil().getTempatLahir());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().geteKTPStatus() != null)
            editedDataDukcapil.addProperty("eKTPStatus", ConfirmationData.getSubBeanEditedDataDukcapil().geteKTPStatus());

        config.addProperty("editedDataDukcapil", editedDataDukcapil);

        SoapObject emergencyContact = new SoapObject();
        if(ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactName() != null)
            emergencyContact.addProperty("emergencyContactName", ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactName());

        if(ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactPhone() != null)
            emergencyContact.addProperty("emergencyContactPhone", ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactPhone());

        if(ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactRelationship() != null)
            emergencyContact.addProperty("emergencyContactRelationship", ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactRelationship());

        config.addProperty("emergencyContact", emergencyContact);

        // Uses the same child element names as businessAddress and mailingAddress. The three
        // blocks are told apart only by the parent names given to config.addProperty.
        SoapObject emergencyContactAddress = new SoapObject();
        if(ConfirmationData.getSubBeanEmergencyContactAddress().getAddress() != null)
            emergencyContactAddress.addProperty("address", ConfirmationData.getSubBeanEmergencyContactAddress().getAddress());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getDistrictCity() != null)
            emergencyContactAddress.addProperty("districtCity", ConfirmationData.getSubBeanEmergencyContactAddress().getDistrictCity());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getKecamatan() != null)
            emergencyContactAddress.addProperty("kecamatan", ConfirmationData.getSubBeanEmergencyContactAddress().getKecamatan());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getKelurahan() != null)
            emergencyContactAddress.addProperty("kelurahan", ConfirmationData.getSubBeanEmergencyContactAddress().getKelurahan());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getPostalCode() != null)
            emergencyContactAddress.addProperty("postalCode", ConfirmationData.getSubBeanEmergencyContactAddress().getPostalCode());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getProvince() != null)
            emergencyContactAddress.addProperty("province", ConfirmationData.getSubBeanEmergencyContactAddress().getProvince());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getRt() != null)
            emergencyContactAddress.addProperty("rt", ConfirmationData.getSubBeanEmergencyContactAddress().getRt());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getRw() != null)
            emergencyContactAddress.addProperty("rw", ConfirmationData.getSubBeanEmergencyContactAddress().getRw());

        config.addProperty("emergencyContactAddress", emergencyContactAddress);

        // The insurance flag from this same sub-bean was already sent inside palGeneralInfo. This
        // block carries only plafonRequested and tenor.
        SoapObject kprAdditionalInformation = new SoapObject();
        if(ConfirmationData.getSubBeanKprAdditionalInformation().getPlafonRequested() != null)
            kprAdditionalInformation.addProperty("plafonRequested", ConfirmationData.getSubBeanKprAdditionalInformation().getPlafonRequested());

        if(ConfirmationData.getSubBeanKprAdditionalInformation().getTenor() != null)
            kprAdditionalInformation.addProperty("tenor", ConfirmationData.getSubBeanKprAdditionalInformation().getTenor());

        config.addProperty("kprAdditionalInformation", kprAdditionalInformation);

        SoapObject mailingAddress = new SoapObject();
        if(ConfirmationData.getSubBeanMailingAddress().getAddress() != null)
            mailingAddress.addProperty("address", ConfirmationData.getSubBeanMailingAddress().getAddress());

        if(ConfirmationData.getSubBeanMailingAddress().getDistrictCity() != null)
            mailingAddress.addProperty("districtCity", ConfirmationData.getSubBeanMailingAddress().getDistrictCity());

        if(ConfirmationData.getSubBeanMailingAddress().getKecamatan() != null)
            mailingAddress.addProperty("kecamatan", ConfirmationData.getSubBeanMailingAddress().getKecamatan());

        if(ConfirmationData.getSubBeanMailingAddress().getKelurahan() != null)
            mailingAddress.addProperty("kelurahan", ConfirmationData.getSubBeanMailingAddress().getKelurahan());

        if(ConfirmationData.getSubBeanMailingAddress().getPostalCode() != null)
            mailingAddress.addProperty("postalCode", ConfirmationData.getSubBeanMailingAddress().getPostalCode());

        if(ConfirmationData.getSubBeanMailingAddress().getProvince() != null)
            mailingAddress.addProperty("province", ConfirmationData.getSubBeanMailingAddress().getProvince());

        if(ConfirmationData.getSubBeanMailingAddress().getRt() != null)
            mailingAddress.addProperty("rt", ConfirmationData.getSubBeanMailingAddress().getRt());

        if(ConfirmationData.getSubBeanMailingAddress().getRw() != null)
            mailingAddress.addProperty("rw", ConfirmationData.getSubBeanMailingAddress().getRw());

        config.addProperty("mailingAddress", mailingAddress);

        // The result type is set before the task starts, so the response can be mapped to
        // SPALstoreCache whenever it arrives.
        callback.setClassCast(SPALstoreCache.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Sends only the edited Dukcapil data, using the same element names as the editedDataDukcapil
     * block in storeCachePAL. subBeanEditedDataDukcapil must be non-null.
     */
    public void palSubmitEditedDataDukcapil(SubBeanEditedDataDukcapil subBeanEditedDataDukcapil,
                                            SimpleSoapResult<SPALSubmitEditedDataDukcapil> callback) {

        String methodName = "palSubmitEditedDataDukcapil";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // Unlike storeCachePAL, every field is added without a null check, so all 29 elements are
        // always present, null values included.
        SoapObject subEditedDataDukcapil = new SoapObject();
        subEditedDataDukcapil.addProperty("agama", subBeanEditedDataDukcapil.getAgama());
        subEditedDataDukcapil.addProperty("alamat", subBeanEditedDataDukcapil.getAlamat());
        subEditedDataDukcapil.addProperty("dusun", subBeanEditedDataDukcapil.getDusun());
        subEditedDataDukcapil.addProperty("golonganDarah", subBeanEditedDataDukcapil.getGolonganDarah());
        subEditedDataDukcapil.addProperty("jenisKelamin", subBeanEditedDataDukcapil.getJenisKelamin());
        subEditedDataDukcapil.addProperty("jenisPekerjaan", subBeanEditedDataDukcapil.getJenisPekerjaan());
        subEditedDataDukcapil.addProperty("kabName", subBeanEditedDataDukcapil.getKabName());
        subEditedDataDukcapil.addProperty("kecamatanName", subBeanEditedDataDukcapil.getKecamatanName());
        subEditedDataDukcapil.addProperty("kelurahanName", subBeanEditedDataDukcapil.getKelurahanName());
        subEditedDataDukcapil.addProperty("kodePos", subBeanEditedDataDukcapil.getKodePos());
        subEditedDataDukcapil.addProperty("namaLengkap", subBeanEditedDataDukcapil.getNamaLengkap());
        subEditedDataDukcapil.addProperty("namaLengkapAyah", subBeanEditedDataDukcapil.getNamaLengkapAyah());
        subEditedDataDukcapil.addProperty("namaLengkapIbu", subBeanEditedDataDukcapil.getNamaLengkapIbu());
        subEditedDataDukcapil.addProperty("nik", subBeanEditedDataDukcapil.getNik());
        subEditedDataDukcapil.addProperty("noKK", subBeanEditedDataDukcapil.getNoKK());
        subEditedDataDukcapil.addProperty("noKabupaten", subBeanEditedDataDukcapil.getNoKabupaten());
        subEditedDataDukcapil.addProperty("noKecamatan", subBeanEditedDataDukcapil.getNoKecamatan());
        subEditedDataDukcapil.addProperty("noKelurahan", subBeanEditedDataDukcapil.getNoKelurahan());
        subEditedDataDukcapil.addProperty("noProvinsi", subBeanEditedDataDukcapil.getNoProvinsi());
        subEditedDataDukcapil.addProperty("noRT", subBeanEditedDataDukcapil.getNoRT());
        subEditedDataDukcapil.addProperty("noRW", subBeanEditedDataDukcapil.getNoRW());
        subEditedDataDukcapil.addProperty("pendidikanAkhir", subBeanEditedDataDukcapil.getPendidikanAkhir());
        subEditedDataDukcapil.addProperty("penyandangCacat", subBeanEditedDataDukcapil.getPenyandangCacat());
        subEditedDataDukcapil.addProperty("provinsiName", subBeanEditedDataDukcapil.getProvinsiName());
        subEditedDataDukcapil.addProperty("statusHubKel", subBeanEditedDataDukcapil.getStatusHubKel());
        subEditedDataDukcapil.addProperty("statusKawin", subBeanEditedDataDukcapil.getStatusKawin());
        subEditedDataDukcapil.addProperty("tanggalLahir", subBeanEditedDataDukcapil.getTanggalLahir());
        subEditedDataDukcapil.addProperty("tempatLahir", subBeanEditedDataDukcapil.getTempatLahir());
        subEditedDataDukcapil.addProperty("eKTPStatus", subBeanEditedDataDukcapil.geteKTPStatus());

        config.addProperty("editedDataDukcapil", subEditedDataDukcapil);
        callback.setClassCast(SPALSubmitEditedDataDukcapil.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Shares the "palFilterSelection" operation with palAdditionalWorkFilterSelection. Only the
     * selectionType code and the result class differ, so the code here must match
     * SPALPositionFilterList.
     */
    public void palPositionFilterSelection(String selectionKey, SimpleSoapResult<SPALPositionFilterList> callback) {

        String methodName = "palFilterSelection";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // selectionType picks which list the operation returns. It has to stay paired with the
        // result class set below.
        config.addProperty("selectionType", "PWT");
        config.addProperty("selectionKey", selectionKey);

        callback.setClassCast(SPALPositionFilterList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Same operation as palPositionFilterSelection, with a different selectionType code and result
     * class.
     */
    public void palAdditionalWorkFilterSelection(String selectionKey, SimpleSoapResult<SPALAdditionalWorkFilterList> callback) {

        String methodName = "palFilterSelection";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // Must stay paired with SPALAdditionalWorkFilterList. Swapping codes between the two
        // methods would map one list's response into the other's class.
        config.addProperty("selectionType", "PBI");
        config.addProperty("selectionKey", selectionKey);

        callback.setClassCast(SPALAdditionalWorkFilterList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Sends the header only, with no body properties.
     */
    public void palStep2(SimpleSoapResult<SPALStep2> callback) {

        String methodName = "palStep2";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        callback.setClassCast(SPALStep2.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * list must be non-null. An empty list sends the call with no image ids.
     */
    public void palSubmitOCRImageToOMNI(
            ArrayList<SubBeanImageUuidList> list,
            SimpleSoapResult<SpalSubmitOCRImageToOMNI> callback) {

        String methodName = "palSubmitOCRImageToOMNI";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // The ids are added directly to the request body here, not nested in a child object as in
        // storeCachePAL. There is one repeated imageUuidList element per entry, in list order.
        for(int i = 0; i < list.size(); i++) {
            config.addProperty("imageUuidList", list.get(i).getImageUuid());
        }

        callback.setClassCast(SpalSubmitOCRImageToOMNI.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * module and imageType are passed through as given. Both are always added, even when null.
     */
    public void retrieveOCRImage(
                        String module, String imageType,
                        SimpleSoapResult<SPALRetrieveOCRImage> callback) {

        String methodName = "retrieveOCRImage";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        config.addProperty("module", module);
        config.addProperty("imageType", imageType);

        callback.setClassCast(SPALRetrieveOCRImage.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Builds and sends one SOAP call per method. Each method names the operation, attaches the shared
     * security header and adds the request properties. It sets the result class on the callback before
     * execute(), so the response is parsed into that bean.
     */
    public void retrievePALCache(String moduleCode, String startOver, final SimpleSoapResult<SPALCache> ireturn)
    {
        SHNetConfig netConfig = new SHNetConfig("retrieveCache", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("moduleCode", moduleCode);
        netConfig.addProperty("startOver", startOver);
        ireturn.setClassCast(SPALCache.class);
        new SHNetAsyncTask(netConfig, ireturn).execute();
    }

    public void retrieveHelpInfo(String productCode, String productPage,final SimpleSoapResult<SPALretrieveHelpInfo> ireturn)
    {
        SHNetConfig netConfig = new SHNetConfig("retrieveHelpInfo", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("productCode", productCode);
        netConfig.addProperty("productPage", productPage);

        ireturn.setClassCast(SPALretrieveHelpInfo.class);
        new SHNetAsyncTask(netConfig, ireturn).execute();
    }

    public void palCompareAddress(SubBeanMailingAddress mailingAddress, final SimpleSoapResult<SPALpalCompareAddress> ireturn)
    {
        SHNetConfig netConfig = new SHNetConfig("palCompareAddress", NetProperty.getInstance());

        header(netConfig);

        // The address goes as one nested "inputAddress" object, so mailingAddress must not be
        // null.
        SoapObject addressSoapObject = new SoapObject();
        addressSoapObject.addProperty("address", mailingAddress.getAddress());
        addressSoapObject.addProperty("districtCity", mailingAddress.getDistrictCity());
        addressSoapObject.addProperty("kecamatan", mailingAddress.getKecamatan());
        addressSoapObject.addProperty("kelurahan", mailingAddress.getKelurahan());
        addressSoapObject.addProperty("postalCode", mailingAddress.getPostalCode());
        addressSoapObject.addProperty("province", mailingAddress.getProvince());
        addressSoapObject.addProperty("rt", mailingAddress.getRt());
        addressSoapObject.addProperty("rw", mailingAddress.getRw());
        netConfig.addProperty("inputAddress", addressSoapObject);

        ireturn.setClassCast(SPALpalCompareAddress.class);
        new SHNetAsyncTask(netConfig, ireturn).execute();
    }

    public void retrieveIntroPageKTA(SimpleSoapResult<SGetStartIntro> returner, String productName)
    {
        // Only reorders the arguments. productName is passed on as the product code.
        retrieveIntroPage(productName, returner);
    }

    public void ktaOnRetrieveParam(String productCode, final SimpleSoapResult<SKTAForm> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaRetrieveParams", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("productCode", productCode);

        returner.setClassCast(SKTAForm.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void shareKtaAndCCAcknowledgement(InputBean data, SimpleSoapResult<SKTAAckgt> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaCreditCardAndLoan", NetProperty.getInstance());

        header(netConfig);

        // These fields go nested under "emailPropertyForm". The product code is sent as
        // "productCd", and the tenor is sent as the tenor key.
        SoapObject emailProperty = new SoapObject();
        emailProperty.addProperty("cif", data.getCif());
        emailProperty.addProperty("custEmail", data.getCustEmail());
        emailProperty.addProperty("custName", data.getCustName());
        emailProperty.addProperty("custPhone", data.getCustPhone());
        emailProperty.addProperty("emailType", data.getEmailType());
        emailProperty.addProperty("plafon", data.getPlafon());
        emailProperty.addProperty("productCd", data.getProductCode());
        emailProperty.addProperty("productName", data.getProductName());
        emailProperty.addProperty("tenor", data.getTenorKey());
        netConfig.addProperty("emailPropertyForm", emailProperty);

        returner.setClassCast(SKTAAckgt.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void retrieveIntroPageCreditCard(SimpleSoapResult<SGetStartIntro> returner)
    {
        // The product code comes from the CREDIT_CARD enum value, not a literal.
        retrieveIntroPage(SProductList.TypeProductionCode.CREDIT_CARD.getValue(), returner);
    }

    public void ccOnRetrievePCreditCardList(String moduleName, final SimpleSoapResult<SCreditCardDetails> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaRetrieveCreditCardList", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("moduleName", moduleName);

        returner.setClassCast(SCreditCardDetails.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void poinSeruStore(String cifNo, String userId, String dateTime, String action, final SimpleSoapResult<SPoinSeruStore> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("poinSeruStore", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("cifNo", cifNo);
        netConfig.addProperty("userId", userId);
        netConfig.addProperty("dateTime", dateTime);
        netConfig.addProperty("action", action);

        returner.setClassCast(SPoinSeruStore.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void performLoginV3(String rsaSignature, String jsEncSessionId, String userId, String deviceIMEI, final SimpleSoapResult<SPerformLogin> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("performLoginV3", NetProperty.getInstance());

        header(netConfig);

        try
        {
            // If encryption throws, the exception is only printed and the request is still sent,
            // with no sessionID property at all.
            netConfig.addProperty("sessionID", AesEncryptor.encrypt(rsaSignature, jsEncSessionId));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        netConfig.addProperty("username", userId);
        netConfig.addProperty("deviceId", deviceIMEI);

        returner.setClassCast(SPerformLogin.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void performLoginV4(String rsaSignature, String jsEncSessionId, String userId, String deviceIMEI,
                                String oldDeviceIMEI, boolean isNewDeviceRegister, final SimpleSoapResult<SPerformLogin> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("performLoginV4", NetProperty.getInstance());

        // Passes the login device id into the header so its "id" element matches the deviceId
        // property below. An empty deviceIMEI makes the header fall back to the device-info id.
        header(netConfig, deviceIMEI);

        try
        {
            // As in V3, a failed encryption leaves sessionID out of the request rather than
            // stopping the call.
            netConfig.addProperty("sessionID", AesEncryptor.encrypt(rsaSignature, jsEncSessionId));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        netConfig.addProperty("username", userId);
        netConfig.addProperty("deviceId", deviceIMEI);
        netConfig.addProperty("oldDeviceId", oldDeviceIMEI);
        // Sent as a boolean property, unlike the string flags used elsewhere in this class.
        netConfig.addProperty("newDeviceIdHandling", isNewDeviceRegister);

        returner.setClassCast(SPerformLogin.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void omniLoginBinding(String action, String cifId, String deviceId, String oldDeviceId, String userId,
                                 String refNo, String passCode, String deviceIsRooted, String deviceModel,
                                 String deviceOs, String deviceType, boolean isBindChecked,
                                 final SimpleSoapResult<SOmniLoginBinding> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("omniLoginBinding", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("action", action);
        netConfig.addProperty("cifId", cifId);
        netConfig.addProperty("deviceId", deviceId);
        netConfig.addProperty("oldDeviceId", oldDeviceId);
        netConfig.addProperty("userId", userId);
        netConfig.addProperty("refNo", refNo);
        netConfig.addProperty("passCode", passCode);
        // Rooted status is sent as a string, while isBindChecked below is sent as a boolean.
        netConfig.addProperty("deviceIsRooted", deviceIsRooted);
        netConfig.addProperty("deviceModel", deviceModel);
        netConfig.addProperty("deviceOs", deviceOs);
        netConfig.addProperty("deviceType", deviceType);
        netConfig.addProperty("isBindChecked", isBindChecked);

        returner.setClassCast(SOmniLoginBinding.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    /**
     * Passes an empty device id, so the header's "id" element always comes from the device-info
     * id.
     */
    public void header(SHNetConfig config)
    {
        header(config, "");
    }

    /**
     * deviceId must not be null, because length() is called on it. An empty string selects the id
     * from the device info instead.
     */
    public void header(SHNetConfig config, @NonNull String deviceId)
    {
        SHIDeviceInfo shideviceinfo = ISubject.getInstance().getDeviceInfo();
        // All children go under one "security" element in this namespace. The element is rebuilt
        // on every call, so it picks up the current CSRF token and language.
        Element header = new Element().createElement("http://xml.apache.org/xml-soap", "security");

        addChildElement(header, "csrf_token", ISubject.getInstance().getCsrfToken());
        addChildElement(header, "appversion", shideviceinfo.getAppVersion());
        // A non-empty deviceId overrides the device's own id in the header only. Any deviceId
        // property is added separately by the caller.
        addChildElement(header, "id", deviceId.length() > 0 ? deviceId : shideviceinfo.getId());
        addChildElement(header, "make", shideviceinfo.getMake());
        addChildElement(header, "model", shideviceinfo.getModel());
        addChildElement(header, "type", shideviceinfo.getType());
        addChildElement(header, "os", shideviceinfo.getOs());
        addChildElement(header, "locale", SHUtils.checkLocale(ISubject.getInstance().getLanguage()));

        config.setHeader(header);
    }

    /**
     * A null value becomes an empty text node, so every header child is always present, even when
     * its value is missing.
     */
    private void addChildElement(Element header, String elementName, String value)
    {
        Element child = new Element().createElement(null, elementName);
        child.addChild(Node.TEXT, value == null ? "" : value);
        header.addChild(Node.ELEMENT, child);
    }

    /**
     * Treats null and "" alike, so callers get "" and never null.
     */
    public static String noNullCheck(String data)
    {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * Null, "" and "0" all become "0.0". Anything else, including "00" or "0.00", passes through
     * unchanged.
     */
    private String nullCheckNum(String data)
    {
        return TextUtils.isEmpty(data) || data.equalsIgnoreCase("0") ? "0.0" : data;
    }

    /**
     * Strips thousands separators, e.g. "1,250,000" becomes "1250000". A null amount gives "".
     */
    private String getAmount(String amount)
    {
        return noNullCheck(amount).replaceAll(",", "");
    }

    /**
     * Adds one name/value pair per non-null field. Only fields declared on the object's own class
     * are read; superclass fields are skipped. Static fields are included, and the list order
     * follows getDeclaredFields, which Java does not guarantee.
     */
    public void getField(ArrayList<MapPojo> mapPojoList, Object object) throws IllegalAccessException
    {
        for (Field field : object.getClass().getDeclaredFields())
        {
            String name = field.getName();
            // Needed to read private fields. Without it field.get throws IllegalAccessException.
            field.setAccessible(true);
            Object value = field.get(object);
            // Skips Parcelable.Creator fields and any field named "long", compared
            // case-insensitively. Values are stored as their toString() text.
            if (value != null && !(value instanceof Parcelable.Creator) && !name.equalsIgnoreCase("long"))
                mapPojoList.add(new MapPojo(name, value.toString()));
        }
    }

    public void qrPayInquiry(String qrContent, String filter, final SimpleSoapResult<SqrPayInquiry> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayInquiry", NetProperty.getInstance());

        header(netConfig);

        // The filter argument is sent under the name "accountNo".
        netConfig.addProperty("accountNo", filter);
        netConfig.addProperty("qrContent", qrContent);

        returner.setClassCast(SqrPayInquiry.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayGetAccount(final SimpleSoapResult<SqrPayGetAccount> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayGetAccount", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(SqrPayGetAccount.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayConfirmation(String transactionId, String amount, boolean isFixedAmount, final SimpleSoapResult<SqrPayConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayConfirmation", NetProperty.getInstance());

        header(netConfig);

        // For a fixed-amount QR the amount property is left out entirely, not sent empty.
        if (!isFixedAmount)
        {
            SHLog.i("amount-in SUP-" + amount);
            netConfig.addProperty("amount", amount);
        }
        netConfig.addProperty("transactionId", transactionId);

        returner.setClassCast(SqrPayConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayAcknowledgement(String transactionId, String otp, final SimpleSoapResult<SqrPayAcknowledgement> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        netConfig.addProperty("responseOTP", otp);

        returner.setClassCast(SqrPayAcknowledgement.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPaySetAccount(String seqNo, String filter, final SimpleSoapResult<SqrPaySetAccountResponse> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPaySetAccount", NetProperty.getInstance());

        header(netConfig);

        // The sequence number is sent as "accountIndex" and the filter as "accountNo".
        netConfig.addProperty("accountIndex", seqNo);
        netConfig.addProperty("accountNo", filter);

        returner.setClassCast(SqrPaySetAccountResponse.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayGetAccountList(final SimpleSoapResult<SqrPayGetAccountListResponse> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayGetAccountList", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(SqrPayGetAccountListResponse.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisGetAccount(final SimpleSoapResult<SQRGetAccount> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickGetAccount", NetProperty.getInstance());
        header(netConfig);
        returner.setClassCast(SQRGetAccount.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisPreGetAccount(String mobileNumber, final SimpleSoapResult<SQRGetAccount> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickPreGetAccount", NetProperty.getInstance());
        header(netConfig);
        // The mobile number is sent under the name "userId".
        netConfig.addProperty("userId", mobileNumber);
        returner.setClassCast(SQRGetAccount.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisInquiry(String qrcodeContent, final SimpleSoapResult<SQRInquiry> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickInquiry", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("qrContent", qrcodeContent);

        returner.setClassCast(SQRInquiry.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisConfirmation(String transactionId, String amount, String merchantTip, String name, String email, boolean isUserEnableMail, final SimpleSoapResult<SQRConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickConfirmation", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        // Amount and tip are passed exactly as given, with no comma stripping or null check.
        netConfig.addProperty("amount", amount);
        netConfig.addProperty("tipAmount", merchantTip);
        netConfig.addProperty("firstName", name);
        // lastName is always sent as an empty string, and the full name goes in firstName.
        netConfig.addProperty("lastName", "");
        // The isSendTip property carries the isUserEnableMail argument.
        netConfig.addProperty("isSendTip", isUserEnableMail);
        netConfig.addProperty("email", email);

        returner.setClassCast(SQRConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisAcknowledgement(String transactionId, String otp, final SimpleSoapResult<SQRAck> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        netConfig.addProperty("responseOTP", otp);

        returner.setClassCast(SQRAck.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisSetAccount(String seqNo, String filter, final SimpleSoapResult<SqrPaySetAccountResponse> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickSetAccount", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("accountIndex", seqNo);
        // Here the filter is sent as "firstName" with an empty "lastName", not as "accountNo" as
        // in qrPaySetAccount.
        netConfig.addProperty("firstName", filter);
        netConfig.addProperty("lastName", "");

        returner.setClassCast(SqrPaySetAccountResponse.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisGetAccountList(final SimpleSoapResult<SQRGetAccountList> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickGetAccountList", NetProperty.getInstance());
        header(netConfig);

        returner.setClassCast(SQRGetAccountList.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void retrieveIntroPageTakaHadiah(SimpleSoapResult<SGetStartIntro> returner)
    {
        // Uses the fixed product code "TAKA002" for the intro page.
        retrieveIntroPage("TAKA002", returner);
    }

    public void takaHadiahStep1(SimpleSoapResult<STakaHadiahStep1> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTakaHadiahStep1", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(STakaHadiahStep1.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void takaHadiahConfirmation(String sofMail, String purpose, String sof, String packageID, String tenorID, String accountID, String promoCode,
                                       SimpleSoapResult<STakaHadiahConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTakaHadiahConfirmation", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("custEmail", sofMail);
        netConfig.addProperty("purposeCode", purpose);
        netConfig.addProperty("sofCode", sof);
        netConfig.addProperty("packageUuid", packageID);
        netConfig.addProperty("tenure", tenorID);
        netConfig.addProperty("accountId", accountID);
        netConfig.addProperty("promoCode", promoCode);

        returner.setClassCast(STakaHadiahConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void takaHadiahTnc(SimpleSoapResult<STakaTnc> returner)
    {
        // Product "TAKA002" with insurance flag "N".
        onaTakaTnC("TAKA002", "N", returner);
    }

    public void takaHadiahInsuranceTnc1(SimpleSoapResult<STakaTnc> returner)
    {
        // Insurance terms use product "TAKA002I" with flag "Y".
        onaTakaTnC("TAKA002I", "Y", returner);
    }

    public void takaHadiahInsuranceTnc2(SimpleSoapResult<STakaTnc> returner)
    {
        // Same product as takaHadiahTnc, but with insurance flag "Y".
        onaTakaTnC("TAKA002", "Y", returner);
    }

    /**
     * isCheckedInsurance is sent as a string as given. The callers in this class pass only "Y" or
     * "N".
     */
    public void onaTakaTnC(String productType, String isCheckedInsurance, SimpleSoapResult<STakaTnc> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTnC", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("productCode", productType);
        netConfig.addProperty("isInsurance", isCheckedInsurance);

        returner.setClassCast(STakaTnc.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void takaHadiahAcknowledgement(String otp, String refID, String isCheckedInsurance, SimpleSoapResult<STakaHadiahAck> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTakaHadiahAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        // The OTP goes under "responseCodeOTP", while the QR acknowledgements use "responseOTP".
        netConfig.addProperty("responseCodeOTP", otp);
        netConfig.addProperty("transactionId", refID);
        netConfig.addProperty("isInsurance", isCheckedInsurance);

        returner.setClassCast(STakaHadiahAck.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void retrieveIntroPageTandaHold(SimpleSoapResult<SGetStartIntro> returner)
    {
        // Uses the fixed product code "TANDA002" for the intro page.
        retrieveIntroPage("TANDA002", returner);
    }

    public void onaTandaHoldStep1(SimpleSoapResult<SOnaTandaHoldStep1> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTandaHoldStep1", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(SOnaTandaHoldStep1.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void onaTandaHoldConfirmation(String custEmail, String accountId, String purposeId, String sofId, String promoCode,
                                         String programCode, String productCode, String packageUuid, SimpleSoapResult<SOnaTandaHoldConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTandaHoldConfirmation", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("custEmail", custEmail);
        netConfig.addProperty("accountId", accountId);
        netConfig.addProperty("purposeId", purposeId);
        // The sofId argument is sent as "sourceOfFundId".
        netConfig.addProperty("sourceOfFundId", sofId);
        netConfig.addProperty("promoCode", promoCode);
        netConfig.addProperty("programCode", programCode);
        netConfig.addProperty("productCode", productCode);
        netConfig.addProperty("packageUuid", packageUuid);

        returner.setClassCast(SOnaTandaHoldConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void onaTandaHoldAcknowledgement(String transactionId, String responseCodeOTP,
                                            SimpleSoapResult<SOnaTandaHoldAcknowledgement> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTandaHoldAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        netConfig.addProperty("responseCodeOTP", responseCodeOTP);

        returner.setClassCast(SOnaTandaHoldAcknowledgement.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    /**
     * Builds and starts the network requests for the tanda hold, bonds, NTI and
     * image-storage services.
     */

	public void onTandaHoldTnc(boolean isInsurance, final SimpleSoapResult<SOnaTnC> simpleSoapResult) {
		// The tanda hold terms always use the fixed product code TANDA002.
		onaTandaHoldTnC("TANDA002", isInsurance, simpleSoapResult);
	}

	public void onaTandaHoldTnC(String productCode, boolean isInsurance, final SimpleSoapResult<SOnaTnC> simpleSoapResult) {

		SHNetConfig shNetConfig = new SHNetConfig("onaTnC", NetProperty.getInstance());
		header(shNetConfig);

		shNetConfig.addProperty("productCode", productCode);
		// The flag is sent as "Y" or "N", never as a boolean.
		shNetConfig.addProperty("isInsurance", (isInsurance ? "Y" : "N"));

		// The result class is set before execute() starts the task, so it is in place before any
		// reply can arrive.
		simpleSoapResult.setClassCast(SOnaTnC.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void onaCcLoanProductList(String productCode, final SimpleSoapResult<SOnaCcLoanProductList> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("onaCcLoanProductList", NetProperty.getInstance());
		header(shNetConfig);


		shNetConfig.addProperty("productCode", productCode);


		simpleSoapResult.setClassCast(SOnaCcLoanProductList.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveIntroPageOfflineSyariah(String productCode, final SimpleSoapResult<SGetStartIntro> simpleSoapResult) {
		// Identical to retrieveIntroPage with the same product code.
		retrieveIntroPage(productCode, simpleSoapResult);
	}

	public void onaOfflineSyariah(String email, String phoneNumber, String emailType, final SimpleSoapResult<SKTAAckgt> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("onaOfflineSyariah", NetProperty.getInstance());
		header(shNetConfig);

		shNetConfig.addProperty("email", email);
		shNetConfig.addProperty("phoneNumber", phoneNumber);
		shNetConfig.addProperty("emailType", emailType);

		simpleSoapResult.setClassCast(SKTAAckgt.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryStep1(final SimpleSoapResult<SPrimaryBondsStep1> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondStep1", NetProperty.getInstance());
		header(shNetConfig);

		simpleSoapResult.setClassCast(SPrimaryBondsStep1.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveIntroPrimaryBonds(final SimpleSoapResult<SGetStartIntro> simpleSoapResult) {
		// The primary bonds intro always uses the fixed page code PB001.
		retrieveIntroPage("PB001", simpleSoapResult);
	}

	public void srPrimaryBondInquiryRegister(String seriesId, final SimpleSoapResult<SBondsInquiryRegisterInvestor> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondInquiryRegisterInvestor", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("seriesId", seriesId);

		simpleSoapResult.setClassCast(SBondsInquiryRegisterInvestor.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondSaveRegisterAck(String email, String mobileNumber, String accountNo, final SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondSaveRegisterInvestor", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("email", email);
		shNetConfig.addProperty("mobileNumber", mobileNumber);
		shNetConfig.addProperty("accountNo", accountNo);

		simpleSoapResult.setClassCast(SPrimaryBondsDefaultAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondOrderConfirm(String orderAmount, final SimpleSoapResult<SPrimaryBondsOrderConfirm> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondOrderConfirmation", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("orderAmount", orderAmount);

		simpleSoapResult.setClassCast(SPrimaryBondsOrderConfirm.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondOrderAck(String transactionId, String responseOTP, final SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondOrderAcknowledgement", NetProperty.getInstance());

		header(shNetConfig);

		shNetConfig.addProperty("transactionId", transactionId);
		shNetConfig.addProperty("responseOTP", responseOTP);

		simpleSoapResult.setClassCast(SPrimaryBondsDefaultAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryStep2(String seriesId, final SimpleSoapResult<SPrimaryBondsStep2> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondStep2", NetProperty.getInstance());

		header(shNetConfig);
		shNetConfig.addProperty("seriesId", seriesId);

		simpleSoapResult.setClassCast(SPrimaryBondsStep2.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srTnC(String productCode, final SimpleSoapResult<STakaTnc> simpleSoapResult) {
		// Always asks for the terms with isInsurance false.
		onaTnC(productCode, false, simpleSoapResult);
	}

	public void srPrimaryBondInquiryOrderHistorySummary(String securityNo, final SimpleSoapResult<SPrimaryBondsOrderHistory> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondInquiryOrderHistory", NetProperty.getInstance());

		header(shNetConfig);
		// Summary and details share the primaryBondInquiryOrderHistory operation and differ only
		// in historyType.
		shNetConfig.addProperty("historyType", "SUMMARY");
		shNetConfig.addProperty("securityNo", securityNo);

		simpleSoapResult.setClassCast(SPrimaryBondsOrderHistory.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondInquiryOrderHistoryDetails(String securityNo, final SimpleSoapResult<SPrimaryBondsOrderHistory> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondInquiryOrderHistory", NetProperty.getInstance());

		header(shNetConfig);
		// The same operation as the summary call, with historyType DETAIL.
		shNetConfig.addProperty("historyType", "DETAIL");
		shNetConfig.addProperty("securityNo", securityNo);

		simpleSoapResult.setClassCast(SPrimaryBondsOrderHistory.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void srPrimaryBondEarlyAcknowledgement(ArrayList<RedemptionBean> data, String responseOTP, final SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("primaryBondEarlyRedemptionAcknowledgement", NetProperty.getInstance());

		header(shNetConfig);

		// data must be non-null. Each bean becomes its own redemptionList object carrying orderId
		// and redeemAmount, added before responseOTP. An empty list sends no redemptionList at
		// all.
		for (RedemptionBean redemptionItem : data) {
			SoapObject redemptionObj = new SoapObject();
			redemptionObj.addProperty("orderId", redemptionItem.getOrderId());
			redemptionObj.addProperty("redeemAmount", redemptionItem.getRedeemAmount());
			shNetConfig.addProperty("redemptionList", redemptionObj);
		}
		shNetConfig.addProperty("responseOTP", responseOTP);

		simpleSoapResult.setClassCast(SPrimaryBondsDefaultAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiStep1(final SimpleSoapResult<SNtiStep1> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiStep1", NetProperty.getInstance());
		header(shNetConfig);
		// The entry source is joined to "", so any type is sent as text and a null is sent as
		// "null".
		shNetConfig.addProperty("actionCode", "" + ISubject.getInstance().getNtiEntryFrom());
		// Always sends isNew "true". manualntiStep1 calls the same operation without isNew and
		// with a caller-supplied action code.
		shNetConfig.addProperty("isNew", "" + "true");

		simpleSoapResult.setClassCast(SNtiStep1.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void manualntiStep1(String action, final SimpleSoapResult<SNtiStep1> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiStep1", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("actionCode", action);

		simpleSoapResult.setClassCast(SNtiStep1.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiRiskProfile(String riskProfileActionCode, String responseCodeOTP, final SimpleSoapResult<SNtiRiskProfile> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiRiskProfile", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("riskProfileActionCode", riskProfileActionCode);
		shNetConfig.addProperty("responseCodeOTP", responseCodeOTP);

		simpleSoapResult.setClassCast(SNtiRiskProfile.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiRiskProfileRetrieveData(String riskProfileActionCode, final SimpleSoapResult<SNtiRiskProfileRetrieveData> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiRiskProfileRetrieveData", NetProperty.getInstance());
		header(shNetConfig);
		// The caller's risk-profile code is sent under the key actionCode, unlike ntiRiskProfile,
		// which sends it as riskProfileActionCode.
		shNetConfig.addProperty("actionCode", riskProfileActionCode);

		simpleSoapResult.setClassCast(SNtiRiskProfileRetrieveData.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	/**
	 * The parameter order differs from the property order: gender goes to jenisKelamin, mother to
	 * namaLengkapIbu, pob to tempatLahir and dob to tanggalLahir.
	 */
	public void ntiInquiryCheckNik(String nik, String nama, String gender, String mother, String pob, String dob, final SimpleSoapResult<SNtiInquiryCheckNik> simpleSoapResult) {

		SHNetConfig shNetConfig = new SHNetConfig("ntiInquiryCheckNik", NetProperty.getInstance());
		header(shNetConfig);

		shNetConfig.addProperty("nik", nik);
		shNetConfig.addProperty("namaLengkap", nama);
		shNetConfig.addProperty("tanggalLahir", dob);
		shNetConfig.addProperty("jenisKelamin", gender);
		shNetConfig.addProperty("namaLengkapIbu", mother);
		shNetConfig.addProperty("tempatLahir", pob);
		// isNew and the three address fields are fixed values, so this inquiry never carries an
		// address.
		shNetConfig.addProperty("isNew", "true");
		shNetConfig.addProperty("alamat", "");
		shNetConfig.addProperty("noRT", "");
		shNetConfig.addProperty("noRW", "");

		simpleSoapResult.setClassCast(SNtiInquiryCheckNik.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void storeImage(ImageInfoListRB imageInfoListRB, String module, String imageAdditionalInfo, final SimpleSoapResult<SStoreImage> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("storeImage", NetProperty.getInstance());
		header(shNetConfig);

		SHNetConfig subConfig = new SHNetConfig();
		// The image sub-object refers to the data by getName(), and the same getImageData() object
		// is also registered through addFilesName below.
		subConfig.addImageProperty("imageData", imageInfoListRB.getImageData().getName());
		// module must be non-null for the check below. imageType must also be non-null whenever
		// module is DASHBOARD in any letter case.
		String imageType = imageInfoListRB.getImageDocType();

		// KTP images uploaded from the dashboard are sent as BOKTP
		if(module.equalsIgnoreCase("DASHBOARD") && imageType.equalsIgnoreCase(GreatMBDoc.DocType.KTP.name())) imageType = GreatMBDoc.DocType.BOKTP.name();

		subConfig.addProperty("imageType", imageType);


		shNetConfig.addFilesName(imageInfoListRB.getImageData());
		// The image type is nested in the image sub-object, while module and imageAdditionalInfo
		// sit at the top level of the request.
		shNetConfig.addProperty("image", subConfig);
		shNetConfig.addProperty("module", module);
		shNetConfig.addProperty("imageAdditionalInfo", imageAdditionalInfo);

		simpleSoapResult.setClassCast(SStoreImage.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiSubmitImageToOmni(boolean isSkipNPwp, ArrayList<SubBeanImageUuidList> imageUuidListArray,final SimpleSoapResult<SNtiSubmitImageToOmni> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiSubmitImageToOmni", NetProperty.getInstance());
		header(shNetConfig);

		// A null list sends a single empty imageUuidList entry. An empty but non-null list sends
		// none.
		if(imageUuidListArray != null) {
			for (SubBeanImageUuidList item : imageUuidListArray) {
				if (isSkipNPwp) {
					// When isSkipNPwp is set, items whose doc type is NPWP in any letter case are
					// left out, and getDocType() must then be non-null for every item.
					if (!item.getDocType().equalsIgnoreCase("NPWP"))
						shNetConfig.addProperty("imageUuidList", item.getImageUuid());
				} else shNetConfig.addProperty("imageUuidList", item.getImageUuid());
			}
		} else {
			shNetConfig.addProperty("imageUuidList", "");
		}

		simpleSoapResult.setClassCast(SNtiSubmitImageToOmni.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiValidate(String email, String phone, String martialStatus, String spouseName, String purpose, String source, String lastEdu, final SimpleSoapResult<SNtiValidate> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiValidate", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("email", email);
		shNetConfig.addProperty("phoneNumber", phone);
		shNetConfig.addProperty("marriageStatus", martialStatus);
		shNetConfig.addProperty("spouseName", spouseName);
		shNetConfig.addProperty("investmentPurpose", purpose);
		shNetConfig.addProperty("sourceOfFund", source);
		shNetConfig.addProperty("lastEducation", lastEdu);


		simpleSoapResult.setClassCast(SNtiValidate.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiLoadQuestion(String riskProfileActionCode, ArrayList<String> answers, final SimpleSoapResult<SNtiLoadQuestion> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiLoadQuestion", NetProperty.getInstance());
		header(shNetConfig);
		// If either argument is null, neither the question nor any answer is added, and the
		// request still goes out with only the header.
		if (riskProfileActionCode != null && answers != null) {
			// The risk-profile action code is sent under the key "question". Each answer after it
			// is added separately, in list order.
			shNetConfig.addProperty("question", riskProfileActionCode);
			for (String data : answers) {
				shNetConfig.addProperty("answers", data);
			}
		}
		simpleSoapResult.setClassCast(SNtiLoadQuestion.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiAcknowledgement(String responseCodeOTP, IntentResultBean ntiIntentBean, final SimpleSoapResult<SNtiAcknowledgement> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiAcknowledgement", NetProperty.getInstance());
		header(shNetConfig);

		// A null investment option becomes the text "null" before the trim, so checkedRadioOnReinv
		// is false only for an empty or blank option.
		boolean checkedRadioOnReinv = !((ntiIntentBean.getInvestmentOption() + "").trim().equalsIgnoreCase(""));
		boolean checkedRadioOnNotRetake = (!((ntiIntentBean.getInvestmentOption().trim() + "null").equalsIgnoreCase("")));

		//Investment Option, begin
		if (ntiIntentBean.getNtiCache() != null && (checkedRadioOnReinv || checkedRadioOnNotRetake)) {
			// With a cache present, the action code comes from the cache's inner record, not from
			// the chosen investment option, so getNtiCache().getNtiCache() must be non-null on
			// this path.
			shNetConfig.addProperty("actionCode", "" + ntiIntentBean.getNtiCache().getNtiCache().getActionCode());
		} else {
			shNetConfig.addProperty("actionCode", "" + ntiIntentBean.getInvestmentOption());
		}
		//Investment Option, end

		shNetConfig.addProperty("responseCodeOTP", responseCodeOTP);
		// getAdditionalInfo() must be non-null. Each field is joined to "" so a null value goes
		// out as the text "null", never as an absent property.
		shNetConfig.addProperty("email", "" + ntiIntentBean.getAdditionalInfo().getEmail());

		shNetConfig.addProperty("phoneNumber", "" + ntiIntentBean.getAdditionalInfo().getPhoneNum());
		// The same phone number is sent under both phoneNumber and oneMobilePhoneNumber.
		shNetConfig.addProperty("oneMobilePhoneNumber", "" + ntiIntentBean.getAdditionalInfo().getPhoneNum());
		shNetConfig.addProperty("marriageStatus", "" + ntiIntentBean.getAdditionalInfo().getMarriageStatus());
		shNetConfig.addProperty("spouseName", "" + ntiIntentBean.getAdditionalInfo().getSpouseName());
		shNetConfig.addProperty("investmentPurpose", "" + ntiIntentBean.getAdditionalInfo().getPurpose());
		shNetConfig.addProperty("sourceOfFund", "" + ntiIntentBean.getAdditionalInfo().getFund());
		shNetConfig.addProperty("checkNotHaveNPWP", "" + ntiIntentBean.isSkipNPwp());
		shNetConfig.addProperty("lastEducation", "" + ntiIntentBean.getAdditionalInfo().getLastEducation());

		//DukcapilAddress, begin
		SoapObject ntiKTPReviewIn = new SoapObject();
		// getKtpAddress() must be non-null. These fields are nested in one object sent as
		// ktpAddressDukcapil, each turned to text as above.
		ntiKTPReviewIn.addProperty("alamat", "" + ntiIntentBean.getKtpAddress().getAddress());
		ntiKTPReviewIn.addProperty("jenisKelamin", "" + ntiIntentBean.getNTIKTPReviewInputGender());
		ntiKTPReviewIn.addProperty("provinsiName", "" + ntiIntentBean.getKtpAddress().getProvince());
		ntiKTPReviewIn.addProperty("kabName", "" + ntiIntentBean.getKtpAddress().getKabupaten());
		ntiKTPReviewIn.addProperty("kecamatanName", "" + ntiIntentBean.getKtpAddress().getKecamatan());
		ntiKTPReviewIn.addProperty("kelurahanName", "" + ntiIntentBean.getKtpAddress().getKelurahan());
		ntiKTPReviewIn.addProperty("noRT", "" + ntiIntentBean.getKtpAddress().getRt());
		ntiKTPReviewIn.addProperty("noRW", "" + ntiIntentBean.getKtpAddress().getRw());
		ntiKTPReviewIn.addProperty("kodePos", "" + ntiIntentBean.getKtpAddress().getPostalCode());
		ntiKTPReviewIn.addProperty("namaLengkap", "" + ntiIntentBean.getNTIKTPReviewInputFullName());
		ntiKTPReviewIn.addProperty("namaLengkapIbu", "" + ntiIntentBean.getNTIKTPReviewInputMotherMaidenName());
		ntiKTPReviewIn.addProperty("nik", "" + ntiIntentBean.getNtiKTPReviewInputKTPNumber());
		ntiKTPReviewIn.addProperty("tanggalLahir", "" + ntiIntentBean.getNTIKTPReviewInputBirthDate());
		ntiKTPReviewIn.addProperty("tempatLahir", "" + ntiIntentBean.getNTIKTPReviewInputPlaceOfBirth());
		shNetConfig.addProperty("ktpAddressDukcapil", ntiKTPReviewIn);
		//DukcapilAddress, end

		if (ntiIntentBean.getNpwpNumber() == null && ntiIntentBean.getNtiCache() != null)
			shNetConfig.addProperty("npwpNumber", "");
		else if (ntiIntentBean.getNpwpNumber() == null)
			shNetConfig.addProperty("npwpNumber", "");
		else
			shNetConfig.addProperty("npwpNumber", "" + ntiIntentBean.getNpwpNumber());

		shNetConfig.addProperty("accountNo", "" + ntiIntentBean.getChoosedAccNo());
		shNetConfig.addProperty("addressSeq", "" + ntiIntentBean.getAddressSeq());
		// Only a retake value of exactly 2 sends "true"; 0, 1 and every other value send "false".
		shNetConfig.addProperty("userTakeQuestion", ntiIntentBean.getUserRetakeQuestion() == 2 ? "true" : "false");

		simpleSoapResult.setClassCast(SNtiAcknowledgement.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void ntiStoreCache(IntentResultBean ntiIntentBean, ArrayList<SubBeanImageUuidList> imageUuidList, String pageCache, String pageCacheJson, final SimpleSoapResult<SNtiStoreCache> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("ntiStoreCache", NetProperty.getInstance());
		header(shNetConfig);
		// Every value joined to "" below sends a null as the text "null".
		shNetConfig.addProperty("actionCode", "" + ntiIntentBean.getInvestmentOption());

		shNetConfig.addProperty("addressSeq", "" + ntiIntentBean.getAddressSeq());
		shNetConfig.addProperty("email", "" + ntiIntentBean.getAdditionalInfo().getEmail());
		shNetConfig.addProperty("phoneNumber", "" + ntiIntentBean.getAdditionalInfo().getPhoneNum());
		shNetConfig.addProperty("marriageStatus", "" + ntiIntentBean.getAdditionalInfo().getMarriageStatus());
		shNetConfig.addProperty("spouseName", "" + ntiIntentBean.getAdditionalInfo().getSpouseName());
		shNetConfig.addProperty("investmentPurpose", "" + ntiIntentBean.getAdditionalInfo().getPurpose());

		shNetConfig.addProperty("sourceOfFund", "" + ntiIntentBean.getAdditionalInfo().getFund());
		shNetConfig.addProperty("checkNotHaveNPWP", "" + ntiIntentBean.isSkipNPwp());
		// Here a null NPWP number is sent as the text "null", where ntiAcknowledgement sends an
		// empty string.
		shNetConfig.addProperty("npwpNumber", "" + ntiIntentBean.getNpwpNumber());
		shNetConfig.addProperty("accountNo", "" + ntiIntentBean.getChoosedAccNo());

		shNetConfig.addProperty("pageCache", "" + pageCache);
		shNetConfig.addProperty("pageCacheJson", "" + pageCacheJson);
		shNetConfig.addProperty("lastEducation", "" + ntiIntentBean.getAdditionalInfo().getLastEducation());
		shNetConfig.addProperty("fullName", "" + ntiIntentBean.getNTIKTPReviewInputFullName());
		shNetConfig.addProperty("gender", "" + ntiIntentBean.getNTIKTPReviewInputGender());
		shNetConfig.addProperty("motherMaidenName", "" + ntiIntentBean.getNTIKTPReviewInputMotherMaidenName());
		shNetConfig.addProperty("placeOfBirth", "" + ntiIntentBean.getNTIKTPReviewInputPlaceOfBirth());
		shNetConfig.addProperty("birthDate", "" + ntiIntentBean.getNTIKTPReviewInputBirthDate());

		SoapObject ntiKTPAddress = new SoapObject();
		// The address parts are added as they are, not joined to "", so the cache request and the
		// acknowledgement format these fields differently.
		ntiKTPAddress.addProperty("alamat", ntiIntentBean.getKtpAddress().getAddress());
		ntiKTPAddress.addProperty("kabupaten", ntiIntentBean.getKtpAddress().getKabupaten());
		ntiKTPAddress.addProperty("kecamatan", ntiIntentBean.getKtpAddress().getKecamatan());
		ntiKTPAddress.addProperty("kelurahan", ntiIntentBean.getKtpAddress().getKelurahan());
		ntiKTPAddress.addProperty("postalCode", ntiIntentBean.getKtpAddress().getPostalCode());
		ntiKTPAddress.addProperty("province", ntiIntentBean.getKtpAddress().getProvince());
		ntiKTPAddress.addProperty("rt", ntiIntentBean.getKtpAddress().getRt());
		ntiKTPAddress.addProperty("rw", ntiIntentBean.getKtpAddress().getRw());

		shNetConfig.addProperty("ktpAddress", ntiKTPAddress);

		// imageUuidList must be non-null or this loop throws. An empty list sends no imageUuidList
		// entry, and each item adds one entry in list order.
		for (int i = 0; i < imageUuidList.size(); i++) {
			shNetConfig.addProperty("imageUuidList", imageUuidList.get(i).getImageUuid());
		}

		simpleSoapResult.setClassCast(SNtiStoreCache.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveCache(String moduleCode, String startOver, final SimpleSoapResult<SNtiCache> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("retrieveCache", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("moduleCode", moduleCode);
		shNetConfig.addProperty("startOver", startOver);

		simpleSoapResult.setClassCast(SNtiCache.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

	public void retrieveImage(String imageUUID, String imageType, final SimpleSoapResult<SRetrieveImage> simpleSoapResult) {
		SHNetConfig shNetConfig = new SHNetConfig("retrieveImage", NetProperty.getInstance());
		header(shNetConfig);
		shNetConfig.addProperty("imageType", imageType);
		shNetConfig.addProperty("module", imageUUID);

		simpleSoapResult.setClassCast(SRetrieveImage.class);
		new SHNetAsyncTask(shNetConfig, simpleSoapResult).execute();
	}

    /**
     * Every method follows one pattern. It creates an SHNetConfig named after the operation and runs
     * header() on it. Then it adds the request properties, sets the result class on the listener and
     * starts an SHNetAsyncTask. No method returns data: the result goes to the listener.
     */

    public void retrieveImageByUUID(String module, String uuid, SimpleSoapResult<SRetrieveImage> listener) {
        SHNetConfig shNetConfig = new SHNetConfig("retrieveImage", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("uuid", uuid);
        shNetConfig.addProperty("module", module);
        // The result class is set on the listener before execute(), so it is in place before the
        // task starts.
        listener.setClassCast(SRetrieveImage.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    public void omniTermAndConditionResponse(String tacCode, SimpleSoapResult<STncBean> listener) {
        SHNetConfig shNetConfig = new SHNetConfig("omniTermAndCondition", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("tacCode", tacCode);
        listener.setClassCast(STncBean.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    public void omniTermAndCondition2Response(String tacCode, SimpleSoapResult<STncBean> listener) {
        // This has the same request shape as omniTermAndCondition; only the operation name
        // differs.
        SHNetConfig shNetConfig = new SHNetConfig("omniTermAndCondition2", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("tacCode", tacCode);
        listener.setClassCast(STncBean.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    /*-----------------------------------*
     * SECURED LOAN
     *-----------------------------------*/
    public void securedLoanGetAccount(SimpleSoapResult<SSLGetAccount> listener) {
        // This operation adds no properties of its own beyond what header() sets.
        SHNetConfig config = new SHNetConfig("nslGetAccount", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSLGetAccount.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanViewOfferLetter(SimpleSoapResult<SSLViewOfferLetter> listener) {
        SHNetConfig config = new SHNetConfig("nslViewOfferLetter", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSLViewOfferLetter.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanAcceptOfferResponse(String confirmationStatus, String accNo, String responseCodeOTP, SimpleSoapResult<SSLOffer> listener) {
        // Accept and decline share the "nslOfferResponse" operation. Accept adds accNo and
        // responseCodeOTP, and decline adds declineReason instead. The caller supplies
        // confirmationStatus, and nothing here checks that it matches the method used.
        SHNetConfig config = new SHNetConfig("nslOfferResponse", NetProperty.getInstance());
        header(config);
        config.addProperty("confirmationStatus", confirmationStatus);
        config.addProperty("accNo", accNo);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        listener.setClassCast(SSLOffer.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanDeclineOfferResponse(String confirmationStatus, String declineReason, SimpleSoapResult<SSLOffer> listener) {
        // On decline no accNo or responseCodeOTP is sent.
        SHNetConfig config = new SHNetConfig("nslOfferResponse", NetProperty.getInstance());
        header(config);
        config.addProperty("confirmationStatus", confirmationStatus);
        config.addProperty("declineReason", declineReason);
        listener.setClassCast(SSLOffer.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanStatusInquiry(String productCode, SimpleSoapResult<SSLStatusInquiry> listener) {
        SHNetConfig config = new SHNetConfig("nslStatusInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        listener.setClassCast(SSLStatusInquiry.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanGenerateLink(String emailAddress, String typeProductLoan, SimpleSoapResult<SSLGenerateLink> listener) {
        SHNetConfig config = new SHNetConfig("nslGenerateLink", NetProperty.getInstance());
        header(config);
        config.addProperty("emailAddress", emailAddress);
        config.addProperty("typeProductLoan", typeProductLoan);
        listener.setClassCast(SSLGenerateLink.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanUpdateEmail(String emailAddress, String responseCodeOTP, SimpleSoapResult<SSLGetAndUpdateEmail> listener) {
        // The OTP response code travels with the new email address in the same request.
        SHNetConfig config = new SHNetConfig("nslUpdateEmail", NetProperty.getInstance());
        header(config);
        config.addProperty("emailAddress", emailAddress);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        listener.setClassCast(SSLGetAndUpdateEmail.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanVerifyEmail(String emailId, SimpleSoapResult<SSLVerifyEmail> listener) {
        SHNetConfig config = new SHNetConfig("nslVerifyEmail", NetProperty.getInstance());
        header(config);
        config.addProperty("emailId", emailId);
        listener.setClassCast(SSLVerifyEmail.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanGetDataParameter(String productCode, Boolean isMarried, SimpleSoapResult<SSLGetDataParameter> listener) {
        SHNetConfig config = new SHNetConfig("nslGetDataParameter", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        // isMarried is a boxed Boolean and is passed as given, null included. The isSpouseKTP flag
        // in the next method is a primitive and always carries true or false.
        config.addProperty("isMarried", isMarried);
        listener.setClassCast(SSLGetDataParameter.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanInquiryCheckNik(String nik, boolean isSpouseKTP, final SimpleSoapResult<SSLInquiryCheckNik> listener) {
        SHNetConfig config = new SHNetConfig("nslInquiryCheckNik", NetProperty.getInstance());
        header(config);
        config.addProperty("nik", nik);
        config.addProperty("isSpouseKTP", isSpouseKTP);
        listener.setClassCast(SSLInquiryCheckNik.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanFilterCarType(String carBrand, SimpleSoapResult<SSLFilterCarType> listener) {
        SHNetConfig config = new SHNetConfig("nslFilterCarType", NetProperty.getInstance());
        header(config);
        config.addProperty("carBrand", carBrand);
        listener.setClassCast(SSLFilterCarType.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanGetMyInformation(SimpleSoapResult<SSLGetMyInformation> listener) {
        SHNetConfig config = new SHNetConfig("nslGetMyInformation", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSLGetMyInformation.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanAcknowledgement(AcknowledgementRequestBean request, String responseCodeOTP, final SimpleSoapResult<SSLAcknowledgement> listener) {
        SHNetConfig config = new SHNetConfig("nslAcknowledgement", NetProperty.getInstance());
        header(config);
        // Each getter chain uses its sub-bean directly, so a null myInformation,
        // requestInformation, workInformation or spouseInformation throws NullPointerException
        // here and no request is sent. The spouse group is built and added whatever the marital
        // status.
        SoapObject myInformation = new SoapObject();
        myInformation.addProperty("kabupaten", request.getMyInformation().getKabupaten());
        myInformation.addProperty("province", request.getMyInformation().getProvince());
        myInformation.addProperty("currentAddress", request.getMyInformation().getCurrentAddress());
        myInformation.addProperty("currentAddressDropdown", request.getMyInformation().getCurrentAddressDropdown());
        myInformation.addProperty("maritalStatus", request.getMyInformation().getMaritalStatus());
        myInformation.addProperty("spouseContribution", request.getMyInformation().getSpouseContribution());
        myInformation.addProperty("spouseMonthlyIncome", request.getMyInformation().getSpouseMonthlyIncome());
        myInformation.addProperty("yourMonthlyIncome", request.getMyInformation().getYourMonthlyIncome());
        myInformation.addProperty("mobileNumber", request.getMyInformation().getMobileNumber());
        SoapObject reqInformation = new SoapObject();
        reqInformation.addProperty("carBrand", request.getRequestInformation().getCarBrand());
        reqInformation.addProperty("carInsurance", request.getRequestInformation().getCarInsurance());
        reqInformation.addProperty("carType", request.getRequestInformation().getCarType());
        reqInformation.addProperty("downPayment", request.getRequestInformation().getDownPayment());
        reqInformation.addProperty("estimatedInstallment", request.getRequestInformation().getEstimatedInstallment());
        reqInformation.addProperty("lifeInsurance", request.getRequestInformation().getLifeInsurance());
        reqInformation.addProperty("location", request.getRequestInformation().getLocation());
        reqInformation.addProperty("noOfLoans", request.getRequestInformation().getNoOfLoans());
        reqInformation.addProperty("otherIncome", request.getRequestInformation().getOtherIncome());
        reqInformation.addProperty("plafondRequested", request.getRequestInformation().getPlafondRequested());
        reqInformation.addProperty("propertyInsurance", request.getRequestInformation().getPropertyInsurance());
        reqInformation.addProperty("propertyType", request.getRequestInformation().getPropertyType());
        reqInformation.addProperty("purchasePrice", request.getRequestInformation().getPurchasePrice());
        reqInformation.addProperty("purpose", request.getRequestInformation().getPurpose());
        reqInformation.addProperty("tenor", request.getRequestInformation().getTenor());
        reqInformation.addProperty("warrantType", request.getRequestInformation().getWarrantType());
        SoapObject workInformation = new SoapObject();
        workInformation.addProperty("companyPhoneNumber", request.getWorkInformation().getCompanyPhoneNumber());
        workInformation.addProperty("position", request.getWorkInformation().getPosition());
        workInformation.addProperty("workStartMonth", request.getWorkInformation().getWorkStartMonth());
        workInformation.addProperty("workStartYear", request.getWorkInformation().getWorkStartYear());
        workInformation.addProperty("workType", request.getWorkInformation().getWorkType());
        SoapObject spouseInformation = new SoapObject();
        spouseInformation.addProperty("spouseCompanyAddress", request.getSpouseInformation().getSpouseCompanyAddress());
        spouseInformation.addProperty("spouseCompanyName", request.getSpouseInformation().getSpouseCompanyName());
        spouseInformation.addProperty("spouseCompanyPhoneNo", request.getSpouseInformation().getSpouseCompanyPhoneNo());
        spouseInformation.addProperty("spousePosition", request.getSpouseInformation().getSpousePosition());
        spouseInformation.addProperty("spouseWorkStartMonth", request.getSpouseInformation().getSpouseWorkStartMonth());
        spouseInformation.addProperty("spouseWorkStartYear", request.getSpouseInformation().getSpouseWorkStartYear());
        spouseInformation.addProperty("spouseWorkType", request.getSpouseInformation().getSpouseWorkType());
        spouseInformation.addProperty("noKTPSpouse", request.getSpouseInformation().getNoKTPSpouse());
        spouseInformation.addProperty("spouseAddress", request.getSpouseInformation().getSpouseAddress());
        // The key spells "DateofBirth" with a lowercase "of" while the getter uses "DateOfBirth".
        // This string, not the getter name, is what goes into the request, so keep it as it
        // stands.
        spouseInformation.addProperty("spouseDateofBirth", request.getSpouseInformation().getSpouseDateOfBirth());
        spouseInformation.addProperty("spouseKabupaten", request.getSpouseInformation().getSpouseKabupaten());
        spouseInformation.addProperty("spouseKecamatan", request.getSpouseInformation().getSpouseKecamatan());
        spouseInformation.addProperty("spouseKelurahan", request.getSpouseInformation().getSpouseKelurahan());
        spouseInformation.addProperty("spouseProvince", request.getSpouseInformation().getSpouseProvince());
        spouseInformation.addProperty("spouseName", request.getSpouseInformation().getSpouseName());
        spouseInformation.addProperty("spousePlaceofBirth", request.getSpouseInformation().getSpousePlaceofBirth());
        spouseInformation.addProperty("spousePostalCode", request.getSpouseInformation().getSpousePostalCode());
        spouseInformation.addProperty("spouseRT", request.getSpouseInformation().getSpouseRT());
        spouseInformation.addProperty("spouseRW", request.getSpouseInformation().getSpouseRW());
        // Each UUID becomes its own "imageUuidList" property under the same name, one per image.
        // An empty list adds none, and a null list throws NullPointerException before the task is
        // created.
        for (String uuid : request.getImageUuidList()) {
            config.addProperty("imageUuidList", uuid);
        }
        config.addProperty("myInformation", myInformation);
        config.addProperty("requestInformation", reqInformation);
        config.addProperty("workInformation", workInformation);
        config.addProperty("spouseInformation", spouseInformation);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        listener.setClassCast(SSLAcknowledgement.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    /*-----------------------------------*
    SECONDARY BOND
    --------------------------------------*/

    public void secondaryBondStep1(SimpleSoapResult<SSecondaryBondStep1> listener) {
        // This operation adds no properties of its own beyond what header() sets.
        SHNetConfig config = new SHNetConfig("secondaryBondStep1", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSecondaryBondStep1.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondProductListInquiry(String searchParam, SimpleSoapResult<SSecondaryBondProductListInquiry> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondProductListInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("searchParam", searchParam);
        listener.setClassCast(SSecondaryBondProductListInquiry.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondProductDetailsInquiry(String searchParam, String secId, SimpleSoapResult<SSecondaryBondProductDetailsInquiry> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondProductDetailsInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("searchParam", searchParam);
        config.addProperty("secId", secId);
        listener.setClassCast(SSecondaryBondProductDetailsInquiry.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondAccountListing(SimpleSoapResult<SSecondaryBondAccountListing> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondAccountListing", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSecondaryBondAccountListing.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondProductTransactionList(String secId, SimpleSoapResult<SSecondaryBondProductTransactionList> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondProductTransactionList", NetProperty.getInstance());
        header(config);
        config.addProperty("secId", secId);
        listener.setClassCast(SSecondaryBondProductTransactionList.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondOrderBuyConfirmation(String nominalInput, String accountUuid, String secId, SimpleSoapResult<SSecondaryBondBuyConfirmation> listener) {
        // Buy and sell use the same "secondaryBondOrderConfirmation" operation. Only the
        // searchParam value tells them apart on the request: "B" here, "S" in the sell method. Buy
        // sends one face value, and sell sends a list of deals.
        SHNetConfig config = new SHNetConfig("secondaryBondOrderConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("accountUuid", accountUuid);
        config.addProperty("searchParam", "B");
        // The caller's nominal is sent under the key "faceValueInput".
        config.addProperty("faceValueInput", nominalInput);
        config.addProperty("secId", secId);
        listener.setClassCast(SSecondaryBondBuyConfirmation.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondOrderSellConfirmation(String accountNo, ArrayList<SellInputBean> inputList, SimpleSoapResult<SSecondaryBondSellConfirmation> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondOrderConfirmation", NetProperty.getInstance());
        header(config);
        // The account number goes out under "accountUuid", the same key the buy flow fills with an
        // account UUID.
        config.addProperty("accountUuid", accountNo);
        config.addProperty("searchParam", "S");
        // One "inputList" child is added per SellInputBean, in list order. Each child carries
        // dealId, dealNo and the amount under "nominalJual". An empty list sends a sell
        // confirmation with no deals, and a null list throws NullPointerException.
        for (SellInputBean b : inputList) {
            SoapObject input = new SoapObject();
            input.addProperty("dealId", b.getDealId());
            input.addProperty("dealNo", b.getDealNo());
            input.addProperty("nominalJual", b.getInputAmount());
            config.addProperty("inputList", input);
        }
        listener.setClassCast(SSecondaryBondSellConfirmation.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondTnC(String productCode, SimpleSoapResult<SPALonaTnC> listener) {
        // The bond terms and conditions go through the "retrieveTnC" operation and are read into
        // SPALonaTnC.
        SHNetConfig shNetConfig = new SHNetConfig("retrieveTnC", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("productCode", productCode);
        listener.setClassCast(SPALonaTnC.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    public void secondaryBondOrderAcknowledgement(String key, String type, String secId, SimpleSoapResult<SSecondaryBondAcknowledgement> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondOrderAcknowledgement", NetProperty.getInstance());
        header(config);
        // The parameter names differ from the keys: key goes out as "softwareToken", type as
        // "searchParam" and secId as "transactionId".
        config.addProperty("softwareToken", key);
        config.addProperty("searchParam", type);
        config.addProperty("transactionId", secId);
        listener.setClassCast(SSecondaryBondAcknowledgement.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void bancaGetProductList(SimpleSoapResult<SBancaGetProductList> listener){
        // This operation adds no properties of its own beyond what header() sets.
        SHNetConfig config = new SHNetConfig("bancaGetProductList", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SBancaGetProductList.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void bancaGetProductDetail(String productId, String productCategoryCode, SimpleSoapResult<SBancaGetProductDetail>  listener){
        SHNetConfig config = new SHNetConfig("bancaGetProductDetail", NetProperty.getInstance());
        header(config);
        config.addProperty("productId", productId);
        // productCategoryCode is sent under the key "productCategoryId".
        config.addProperty("productCategoryId", productCategoryCode);
        listener.setClassCast(SBancaGetProductDetail.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void bancaCalculatePremiumGeneralInsurance(String addressDB, String province, String city, String kecamatan, String kelurahan, String rt, String rw, String propertyValue, String assetValue, String postalCode, String packageCode, String promoCode, String SPANumber, SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance>  listener){
        SHNetConfig config = new SHNetConfig("bancaCalculatePremiumGeneralInsurance", NetProperty.getInstance());
        header(config);
        // Two keys differ from their parameters: addressDB is sent as "address_db" and assetValue
        // as "assetsInside". With thirteen String parameters in a row, swapped arguments still
        // compile and are sent under the wrong keys.
        config.addProperty("address_db", addressDB);
        config.addProperty("province", province);
        config.addProperty("city", city);
        config.addProperty("kecamatan", kecamatan);
        config.addProperty("kelurahan", kelurahan);
        config.addProperty("rt", rt);
        config.addProperty("rw", rw);
        config.addProperty("propertyValue", propertyValue);
        config.addProperty("assetsInside", assetValue);
        config.addProperty("packageCode", packageCode);
        config.addProperty("postalCode", postalCode);
        config.addProperty("promoCode", promoCode);
        config.addProperty("SPANumber", SPANumber);
        listener.setClassCast(SBancaCalculatePremiumGeneralInsurance.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    /**
     * A single place to manage all interfaces towards host services
     */

	/**
	 * This sends the trip details, the package and the promo code with one entry per insured
	 * traveller, and expects a general-insurance premium result.
	 */
	public void bancaCalculatePremiumTravelFirst(IntentResultBeanBanca irb, SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance> callback){

		SHNetConfig param = new SHNetConfig("bancaCalculatePremiumTravelFirst", NetProperty.getInstance());
		// Every request calls header right after the config is created and before any body field
		// is added.
		header(param);
		// Every nested getter on this path must return non-null: the travel bean, its selected
		// area coverage, traveller type and trip type, and the selected package. Otherwise this
		// throws before anything is sent.
		param.addProperty("areaCoverageCode", irb.getTravelFirstBean().getSelectedAreaCoverage().getAreaCoverageCode());
		param.addProperty("travelerCode", irb.getTravelFirstBean().getTravelerType().getKey());
		param.addProperty("numberOfTraveler", irb.getTravelFirstBean().getNumberOfTraveler());
		param.addProperty("departDate", irb.getTravelFirstBean().getDepartureDate());
		param.addProperty("arrivalDate", irb.getTravelFirstBean().getArrivalDate());
		param.addProperty("typeOfTripCode", irb.getTravelFirstBean().getTripType().getKey());
		param.addProperty("packageCode", irb.getSelectedPackageBean().getPackageCode());
		param.addProperty("promoCode", irb.getPromoCode());
		// The same "listInsured" key is added once per insured, in list order, so the host gets a
		// repeated element rather than one array. An empty insured list sends the request with no
		// "listInsured" entries.
		for(LifeInsuredBean insuredBean : irb.getTravelFirstBean().getInsuredBeans()){
			// A fresh SoapObject for each insured keeps one traveller's fields from mixing into
			// the next entry.
			SoapObject listInsured = new SoapObject();

			listInsured.addProperty("fullName", insuredBean.getFullName());
			listInsured.addProperty("placeOfBirth", insuredBean.getPlaceOfBirth());
			listInsured.addProperty("dateOfBirth", insuredBean.getDateOfBirth());
			listInsured.addProperty("idType", insuredBean.getIdType());
			listInsured.addProperty("idNumber", insuredBean.getIdNumber());
			listInsured.addProperty("passportNumber", insuredBean.getPassportNumber());
			listInsured.addProperty("mobileNumber", insuredBean.getMobileNumber());
			listInsured.addProperty("email", insuredBean.getEmail());
			listInsured.addProperty("address", insuredBean.getAddress());
			listInsured.addProperty("province", insuredBean.getProvince());
			listInsured.addProperty("city", insuredBean.getCity());
			listInsured.addProperty("kecamatan", insuredBean.getKecamatan());
			listInsured.addProperty("kelurahan", insuredBean.getKelurahan());
			listInsured.addProperty("rt", insuredBean.getRt());
			listInsured.addProperty("rw", insuredBean.getRw());
			listInsured.addProperty("postalCode", insuredBean.getPostalCode());
			// Flags are sent as the strings "true" and "false", not as booleans.
			// "isAddressSameAsTraveller1" is only sent for a traveller who is not the policy
			// holder, so the policy holder's entry never carries it.
			if(insuredBean.isTravelerPolicyHolder()){
				listInsured.addProperty("isTravelerPolicyHolder", "true");
			}else{
				listInsured.addProperty("isTravelerPolicyHolder", "false");
				if(insuredBean.isAddressSameAsTraveller1()){
					listInsured.addProperty("isAddressSameAsTraveller1", "true");
				}else{
					listInsured.addProperty("isAddressSameAsTraveller1", "false");
				}
			}

			param.addProperty("listInsured", listInsured);
		}

		// The result type is set on the callback before the task is created and started, so it is
		// already in place whenever the response comes back. Every method in this class follows
		// this order.
		callback.setClassCast(SBancaCalculatePremiumGeneralInsurance.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		// The call returns at once. The outcome reaches the caller only through the callback.
		nap.execute();

	}

	public void bancaCheckInsufficientBalance(String accountNo, String productId, String productCategoryId, SimpleSoapResult<SBancaCheckInsufficientBalance> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckInsufficientBalance", NetProperty.getInstance());
		header(param);
		param.addProperty("accountNo", accountNo);
		param.addProperty("productId", productId);
		param.addProperty("productCategoryId", productCategoryId);

		callback.setClassCast(SBancaCheckInsufficientBalance.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * No body fields are sent beyond the header.
	 */
	public void bancaGeneralInsuranceConfirmation(SimpleSoapResult<SBancaGeneralInsuranceConfirmation> callback){

		SHNetConfig param = new SHNetConfig("bancaGeneralInsuranceConfirmation", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SBancaGeneralInsuranceConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaGeneralInsuranceAcknowledgement(String transactionId, String responseOTP, SimpleSoapResult<SBancaGeneralInsuranceAcknowledgement> callback){

		SHNetConfig param = new SHNetConfig("bancaGeneralInsuranceAcknowledgement", NetProperty.getInstance());
		header(param);
		param.addProperty("transactionId", transactionId);
		param.addProperty("responseOTP", responseOTP);

		callback.setClassCast(SBancaGeneralInsuranceAcknowledgement.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaCheckPromoCode(String productId, String productCategoryId, String promoCode, SimpleSoapResult<SBancaCheckPromoCode> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckPromoCode", NetProperty.getInstance());
		header(param);
		param.addProperty("productId", productId);
		param.addProperty("productCategoryId", productCategoryId);
		param.addProperty("promoCode", promoCode);

		callback.setClassCast(SBancaCheckPromoCode.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaUpdateKTP(String productId, String productCategoryId, LifeInsuredBean lifeInsuredBean, SimpleSoapResult<SBancaUpdateKTP> callback){

		SHNetConfig param = new SHNetConfig("bancaUpdateKTP", NetProperty.getInstance());
		header(param);
		param.addProperty("productId", productId);
		param.addProperty("productCategoryId", productCategoryId);

		param.addProperty("idNumber", lifeInsuredBean.getIdNumber());
		param.addProperty("mobileNumber", lifeInsuredBean.getMobileNumber());
		param.addProperty("email", lifeInsuredBean.getEmail());
		// The host key for the address in this request is "address_db". The travel premium request
		// sends the same value as "address".
		param.addProperty("address_db", lifeInsuredBean.getAddress());
		param.addProperty("province", lifeInsuredBean.getProvince());
		param.addProperty("city", lifeInsuredBean.getCity());
		param.addProperty("kecamatan", lifeInsuredBean.getKecamatan());
		param.addProperty("kelurahan", lifeInsuredBean.getKelurahan());
		param.addProperty("rt", lifeInsuredBean.getRt());
		param.addProperty("rw", lifeInsuredBean.getRw());
		param.addProperty("postalCode", lifeInsuredBean.getPostalCode());

		callback.setClassCast(SBancaUpdateKTP.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaGetRenewGeneralInsurance(String renewId, SimpleSoapResult<SBancaGetRenewGeneralInsurance> callback){

		SHNetConfig param = new SHNetConfig("bancaGetRenewGeneralInsurance", NetProperty.getInstance());
		header(param);
		param.addProperty("renewId", renewId);

		callback.setClassCast(SBancaGetRenewGeneralInsurance.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void retrieveNationality(SimpleSoapResult<SRetrieveNationality> callback){

		SHNetConfig param = new SHNetConfig("retrieveNationality", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SRetrieveNationality.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaCheckAgeIsEligible(String age, String gender, SimpleSoapResult<SBancaCheckAgeIsEligible> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckAgeIsEligible", NetProperty.getInstance());
		header(param);
		param.addProperty("dateOfBirth", age);
		param.addProperty("gender", gender);

		callback.setClassCast(SBancaCheckAgeIsEligible.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaCalculatePremiumNonUnitLink(String sumInsured, String paymentFrequencyCode, String promoCode, SimpleSoapResult<SBancaCalculatePremiumNonUnitLink> callback){

		SHNetConfig param = new SHNetConfig("bancaCalculatePremiumNonUnitLink", NetProperty.getInstance());
		header(param);
		param.addProperty("sumInsured", sumInsured);
		param.addProperty("termPayment", paymentFrequencyCode);
		param.addProperty("promoCode", promoCode);

		callback.setClassCast(SBancaCalculatePremiumNonUnitLink.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * This sends the questionnaire answers for an eligibility check. The list must be non-null.
	 */
	public void bancaCheckQuestionnaireIsEligible(ArrayList<QuestionAndAnswer> questionAndAnswerArray, SimpleSoapResult<SBancaCheckQuestionnaireIsEligible> callback){

		SHNetConfig param = new SHNetConfig("bancaCheckQuestionnaireIsEligible", NetProperty.getInstance());
		header(param);
		// Each answer goes out as its own "listAnswered" entry, in list order, as the key and the
		// answer code joined by "|". For example, key "3" with answer code "N" is sent as "3|N".
		// An empty list sends no entries at all.
		for(QuestionAndAnswer qna : questionAndAnswerArray){
			param.addProperty("listAnswered", qna.getKey() + "|" + qna.getAnswerCodeToBE());
		}

		callback.setClassCast(SBancaCheckQuestionnaireIsEligible.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * The request body depends on whether the policy holder is the account holder and on whether
	 * an inheritor was given.
	 */
	public void bancaNonUnitLinkConfirmation(NonUnitLinkInsuredInputData insured, NonUnitLinkInheritorInputData inheritor, SimpleSoapResult<SBancaNonUnitLinkConfirmation> callback){

		SHNetConfig param = new SHNetConfig("bancaNonUnitLinkConfirmation", NetProperty.getInstance());
		header(param);
		// The insured's own details are sent only when the policy holder is not the account
		// holder. In that case the marital status, nationality and relationship objects must be
		// non-null, because getKey() is called on each of them.
		if(!insured.isPolicyIsAccountHolder()){
			param.addProperty("policyIsAccountHolder", "false");
			param.addProperty("fullNameInsured", insured.getFullName());
			param.addProperty("maritalStatus", insured.getMaritalStatus().getKey());
			param.addProperty("dateOfBirth", insured.getBirthDate());
			param.addProperty("nationality", insured.getNationality().getKey());
			param.addProperty("relationShip", insured.getRelationShip().getKey());
		}else{
			param.addProperty("policyIsAccountHolder", "true");
		}
		// The inheritor is optional. Passing null leaves out all four inheritor fields. When an
		// inheritor is given, its gender and relationship must be non-null.
		if(inheritor != null) {
			param.addProperty("inheritorFullName", inheritor.getFullName());
			param.addProperty("inheritorGender", inheritor.getGender().getKey());
			param.addProperty("inheritorDateOfBirth", inheritor.getBirthDate());
			param.addProperty("inheritorRelationShip", inheritor.getRelationShip().getKey());
		}

		callback.setClassCast(SBancaNonUnitLinkConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaNonUnitLinkAcknowledgement(String transactionId, String responseOTP, SimpleSoapResult<SBancaNonUnitLinkAcknowledgement> callback){

		SHNetConfig param = new SHNetConfig("bancaNonUnitLinkAcknowledgement", NetProperty.getInstance());
		header(param);
		param.addProperty("transactionId", transactionId);
		param.addProperty("responseOTP", responseOTP);

		callback.setClassCast(SBancaNonUnitLinkAcknowledgement.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaTravelFirstAcknowledgement(String transactionId, String responseOTP, SimpleSoapResult<SBancaNonUnitLinkAcknowledgement> callback){

		SHNetConfig param = new SHNetConfig("bancaTravelFirstAcknowledgement", NetProperty.getInstance());
		header(param);
		param.addProperty("transactionId", transactionId);
		param.addProperty("responseOTP", responseOTP);

		callback.setClassCast(SBancaNonUnitLinkAcknowledgement.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void bancaTravelFirstTnC(String productCode, SimpleSoapResult<SPALonaTnC> callback) {

		// The host operation here is "retrieveTnC", not the method name, and the result is read as
		// SPALonaTnC.
		SHNetConfig param = new SHNetConfig("retrieveTnC", NetProperty.getInstance());
		header(param);
		param.addProperty("productCode", productCode);

		callback.setClassCast(SPALonaTnC.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();
	}

	/**
	 * No body fields are sent beyond the header.
	 */
	public void bancaTravelFirstConfirmation(SimpleSoapResult<SBancaTravelFirstConfirmation> callback){

		SHNetConfig param = new SHNetConfig("bancaTravelFirstConfirmation", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SBancaTravelFirstConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/** Picks the clicked link from the product detail; a prospectus click is logged as "Brosur". **/
	public void submitUserActivity(String activity, SBancaGetProductDetail activityResult, SimpleSoapResult<SBancaUserActivity> callback){
		String productName = activityResult.getProductName();
		String prodCategoryName = activityResult.getProductCategoryName();
		String clickedUrl = "";

		// "activity" must be non-null because equals is called on it. An activity that matches no
		// branch is sent unchanged with an empty clicked URL.
		if(activity.equals("Brosur")) {
			clickedUrl = activityResult.getBrochureLink();
		} else if(activity.equals("Prospectus")) {
			// The activity is renamed before the delegate call, so the host records "Brosur"
			// together with the prospectus link.
			activity = "Brosur";
			clickedUrl = activityResult.getProspectusLink();
		} else if(activity.equals("FAQ")) {
			clickedUrl = activityResult.getFaqLink();
		}

		submitUserActivity(activity, productName, prodCategoryName, clickedUrl, callback);
	}

	/** Picks the clicked link from the unit trust product info; no category name is sent. **/
	public void submitUserActivity(String activity, SUTProductInfo activityResult, SimpleSoapResult<SBancaUserActivity> callback){
		String productName = activityResult.getProductName();
		// This overload sends an empty string rather than null, so the "productCategoryName" field
		// is always present.
		String prodCategoryName = "";
		String clickedUrl = "";

		// Only "Fund Facts" and "Prospectus" pick a link. Any other activity is sent with an empty
		// URL.
		if(activity.equals("Fund Facts")) {
			clickedUrl = activityResult.getUrlFundFactSheet();
		} else if(activity.equals("Prospectus")) {
			clickedUrl = activityResult.getUrlProspectus();
		}

		submitUserActivity(activity, productName, prodCategoryName, clickedUrl, callback);
	}

	/**
	 * This is the shared sender for both public overloads. It sends exactly the four values it is
	 * given, and the overloads do all the link picking.
	 */
	private void submitUserActivity(String activity, String productName, String prodCategoryName, String clickedUrl, SimpleSoapResult<SBancaUserActivity> callback) {
		SHNetConfig param = new SHNetConfig("submitUserActivity", NetProperty.getInstance());
		header(param);
		param.addProperty("activity", activity);
		param.addProperty("productName", productName);
		param.addProperty("productCategoryName", prodCategoryName);
		param.addProperty("urlClick", clickedUrl);

		callback.setClassCast(SBancaUserActivity.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();
	}

	// Uploads one image as part of a multi-image upload
	public void storeMultipleImage(ImageInfoListRB rb, String textCoordinate, String omnichannelService, SimpleSoapResult<SStoreImage> callback){

		SHNetConfig param = new SHNetConfig("storeImage", NetProperty.getInstance());
		header(param);
		// The image entry is built as its own nested config and then added under "image". The file
		// itself is attached separately through addFilesName, and "imageData" refers to it by file
		// name. getImageData() is read twice here, so it must be non-null.
		SHNetConfig image = new SHNetConfig();
		image.addImageProperty("imageData", rb.getImageData().getName());
		image.addProperty("imageType", rb.getImageDocType());
		param.addFilesName(rb.getImageData());
		param.addProperty("image", image);
		param.addProperty("module", textCoordinate);
		param.addProperty("imageAdditionalInfo", omnichannelService);
		// This flag is sent as a boolean, unlike the "true"/"false" strings used by the banca
		// requests.
		param.addProperty("isMultiImageUpload", true);

		callback.setClassCast(SStoreImage.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void logKycValues(String dlSpeed, String resolution, SimpleSoapResult<SLogKycValues> callback) {

		SHNetConfig param = new SHNetConfig("logKycValues", NetProperty.getInstance());
		header(param);
		param.addProperty("dlSpeed", dlSpeed);
		param.addProperty("resolution", resolution);
		// The device model is not taken from the caller. It is read from the ISubject singleton at
		// the moment the request is built.
		param.addProperty("deviceModel", ISubject.getInstance().getDeviceInfo().getModel());


		callback.setClassCast(SLogKycValues.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();
	}

	public void checkMaintenance(SimpleSoapResult<SEod> callback){

		// The host operation name carries an "omni" prefix that the method name does not have.
		SHNetConfig param = new SHNetConfig("omniCheckMaintenance", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SEod.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardRetrieveTaskList(SimpleSoapResult<SDashboardRetrieveTaskList> callback){

		SHNetConfig param = new SHNetConfig("dashboardRetrieveTaskList", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SDashboardRetrieveTaskList.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardUpdateTaskList(String taskType, SimpleSoapResult<SDashboardUpdateTaskList> callback){

		SHNetConfig param = new SHNetConfig("dashboardUpdateTaskList", NetProperty.getInstance());
		header(param);
		param.addProperty("taskType", taskType);

		callback.setClassCast(SDashboardUpdateTaskList.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardRetrieveCardInformation(SimpleSoapResult<SDashboardRetrieveCardInformation> callback){

		SHNetConfig param = new SHNetConfig("dashboardRetrieveCardInformation", NetProperty.getInstance());
		header(param);

		callback.setClassCast(SDashboardRetrieveCardInformation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * The card number, CVV, expiry and phone number are passed through exactly as given. No
	 * formatting or checking happens here.
	 */
	public void dashboardCardActivation(String activationType, String cardNumber, String cvv, String expiredDate, String phoneNumber, SimpleSoapResult<SDashboardCardActivation> callback){

		SHNetConfig param = new SHNetConfig("dashboardCardActivation", NetProperty.getInstance());
		header(param);
		param.addProperty("activationType", activationType);
		param.addProperty("cardNumber", cardNumber);
		param.addProperty("cvvNumber", cvv);
		param.addProperty("phoneNumber", phoneNumber);
		param.addProperty("cardExpireDate", expiredDate);

		callback.setClassCast(SDashboardCardActivation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	/**
	 * Each argument maps to a differently named host field, so the keys below decide what the host
	 * sees, not the parameter names.
	 */
	public void dashboardInquiryCheckNIK(String nik, String docType, String inputName, String inputMdn, String inputTTL,
	                                     String inputJK, String inputAlamat, String inputBdc, String inputRt,
	                                     String inputRw, Boolean isNikValid, String province, String municipality,
	                                     String district, String subDistrict, String postalCode,
	                                     SimpleSoapResult<SDashboardInquiryCheckNIK> callback){

		SHNetConfig param = new SHNetConfig("dashboardInquiryCheckNIK", NetProperty.getInstance());
		header(param);
		param.addProperty("nik", nik);
		param.addProperty("docType", docType);
		param.addProperty("fullName", inputName);
		param.addProperty("motherMaidenName", inputMdn);
		param.addProperty("dateOfBirth", inputTTL);
		param.addProperty("genderType", inputJK);
		param.addProperty("address", inputAlamat);
		param.addProperty("placeOfBirth", inputBdc);
		param.addProperty("rt", inputRt);
		param.addProperty("rw", inputRw);
		// isNikValid is a boxed Boolean, so a null value reaches addProperty unchanged.
		param.addProperty("isNew", isNikValid);
		param.addProperty("province", province);
		param.addProperty("kabupaten", municipality);
		param.addProperty("kecamatan", district);
		param.addProperty("kelurahan", subDistrict);
		param.addProperty("postalCode", postalCode);

		callback.setClassCast(SDashboardInquiryCheckNIK.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void dashboardSubmitData(String applicationId, String phoneNumber, SimpleSoapResult<SDashboardSubmitData> callback){

		SHNetConfig param = new SHNetConfig("dashboardSubmitData", NetProperty.getInstance());
		header(param);
		param.addProperty("uuid", applicationId);
		param.addProperty("identityNumber", phoneNumber);

		callback.setClassCast(SDashboardSubmitData.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void cardRetrieveInformation(String cardNumber, SimpleSoapResult<SCardRetrieveInformation> callback){

		SHNetConfig param = new SHNetConfig("cardRetrieveInformation", NetProperty.getInstance());
		header(param);
		param.addProperty("cardNo", cardNumber);

		callback.setClassCast(SCardRetrieveInformation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

	public void cardChangePINConfirmation(String cardNumber, String newPin, SimpleSoapResult<SCardPinConfirmation> callback){

		SHNetConfig param = new SHNetConfig("cardChangePINConfirmation", NetProperty.getInstance());
		header(param);
		param.addProperty("cardNo", cardNumber);
		param.addProperty("encryptedPIN", newPin);

		callback.setClassCast(SCardPinConfirmation.class);
		SHNetAsyncTask nap = new SHNetAsyncTask(param, callback);
		nap.execute();

	}

    /**
     * Builds and runs the network requests for card PIN, omni login migration, time deposit
     * breaking, premier and private banking, Nyala, Tanda Syariah, credit card installments,
     * device binding, VKYC schedules and QR quick pay.
     */
    /**
     * Every request here follows the same order: the operation name picks the server call, header
     * fills the common fields before the method's own properties, and the result class is set on
     * the callback before execute so it is in place when the task starts. The method returns
     * nothing, so the outcome reaches the caller only through the callback.
     */
    public void cardChangePINAcknowledgement(String transactionID, String responseOTP, final SimpleSoapResult<SCardPinAcknowledgement> callback){
        SHNetConfig config = new SHNetConfig("cardChangePINAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionID);
        config.addProperty("responseOTP", responseOTP);
        callback.setClassCast(SCardPinAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void omniLoginMigrationCheck(String username, final SimpleSoapResult<SOmniLoginMigrationCheck> callback){
        SHNetConfig config = new SHNetConfig("omniLoginMigrationCheck", NetProperty.getInstance());
        header(config);
        config.addProperty("username", username);
        callback.setClassCast(SOmniLoginMigrationCheck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void omniLoginMigrationRegistration(String username, String pinBlock, String randomId, String birthDateEncodedParameter,
                                               String phoneNumberEncodedParameter, String cardSerial, final SimpleSoapResult<SOmniLoginMigrationRegistration> callback){
        SHNetConfig config = new SHNetConfig("omniLoginMigrationRegistration", NetProperty.getInstance());
        header(config);
        config.addProperty("username", username);
        config.addProperty("phoneNumber", pinBlock);
        config.addProperty("randomId", randomId);
        config.addProperty("cifId", cardSerial);
        config.addProperty("encodedParameter", birthDateEncodedParameter);
        config.addProperty("extendedPinBlock", phoneNumberEncodedParameter);
        callback.setClassCast(SOmniLoginMigrationRegistration.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void timeDepositBreakInquiry(String accountNumber, String accountTypeCCY, String productCode,
                                        final SimpleSoapResult<SBreakTDInquiry> callback){
        SHNetConfig config = new SHNetConfig("timeDepositBreakInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("accountNo", accountNumber);
        config.addProperty("accountCcy", accountTypeCCY);
        config.addProperty("productCode", productCode);
        callback.setClassCast(SBreakTDInquiry.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void timeDepositBreakConfirmation(String accId, final SimpleSoapResult<SBreakTDConfirmationBean> callback){
        SHNetConfig config = new SHNetConfig("timeDepositBreakConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("accountNo", accId);
        callback.setClassCast(SBreakTDConfirmationBean.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void timeDepositBreakAcknowledgement(String trxID, String otp, final SimpleSoapResult<SBreakTDAckBean> callback){
        SHNetConfig config = new SHNetConfig("timeDepositBreakAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", trxID);
        config.addProperty("responseOTP", otp);
        callback.setClassCast(SBreakTDAckBean.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void retrieveIntroPagePremierBanking(String productCode, final SimpleSoapResult<SGetStartIntro> callback){
        // The premier banking, private banking, Nyala and refer-a-friend texts all go through the
        // same retrieveIntroPage call; only the code passed in tells them apart.
        retrieveIntroPage(productCode, callback);
    }

    public void retrieveIntroPagePrivateBanking(String productCode, final SimpleSoapResult<SGetStartIntro> callback){
        // Same call as the premier banking intro; only the product code differs.
        retrieveIntroPage(productCode, callback);
    }

    public void onaPrivatePremierBankingStep1(String urlPath, final SimpleSoapResult<SPrivatePremierBankingStep1> callback){
        SHNetConfig config = new SHNetConfig("onaPrivatePremierBankingStep1", NetProperty.getInstance());
        header(config);
        config.addProperty("code", urlPath);
        callback.setClassCast(SPrivatePremierBankingStep1.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * The same step 1, for private banking ("PVB"), as the dashboard's private banking entry asks.
     */
    public void privateBankingStep1(final SimpleSoapResult<SPB_Step1> callback){
        SHNetConfig config = new SHNetConfig("onaPrivatePremierBankingStep1", NetProperty.getInstance());
        header(config);
        config.addProperty("code", SProductList.TypeProductionCode.PRIVATE_BANKING.getValue());
        callback.setClassCast(SPB_Step1.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaPrivatePremierBankingTnc(String productCode, boolean onlyReq, final SimpleSoapResult<SPrivatePremierBankingTnc> callback){
        // The request goes to the operation onaTnC rather than one named after this method.
        SHNetConfig config = new SHNetConfig("onaTnC", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        // The flag travels as the text "true" or "false", while other requests in this class add
        // booleans directly.
        config.addProperty("isRequirement", onlyReq ? "true" : "false");
        callback.setClassCast(SPrivatePremierBankingTnc.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaPrivatePremierBankingConfirmation(String ccy, String accId, final SimpleSoapResult<SPrivatePremierBankingConfirmation> callback){
        SHNetConfig config = new SHNetConfig("onaPrivatePremierBankingConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("code", ccy);
        config.addProperty("email", accId);
        callback.setClassCast(SPrivatePremierBankingConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaPrivatePremierBankingAcknowledgement(String code, String email, String responseCodeOTP, final SimpleSoapResult<SPrivatePremierBankingAck> callback){
        SHNetConfig config = new SHNetConfig("onaPrivatePremierBankingAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("code", code);
        config.addProperty("email", email);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        callback.setClassCast(SPrivatePremierBankingAck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void onaTandaSyariahStep1(final SimpleSoapResult<SOnaTandaSyariahStep1> callback){
        SHNetConfig config = new SHNetConfig("onaTandaSyariahStep1", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SOnaTandaSyariahStep1.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaTandaSyariahConfirmation(String ownBanks, String is1208, String segmentationCode, String customerSegmentationCode, String segmentCode, boolean isBranch, boolean isRupiahATM, final SimpleSoapResult<SOnaTandaSyariahConfirmation> callback){
        SHNetConfig config = new SHNetConfig("onaTandaSyariahConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("referralCode", ownBanks);
        config.addProperty("productCode", is1208);
        config.addProperty("ccyCode", segmentationCode);
        config.addProperty("purposeCode", customerSegmentationCode);
        config.addProperty("sourceOfFundCode", segmentCode);
        config.addProperty("isCreateATMCard", isBranch);
        // isSendATMCard is true only when both flags are true. With isBranch false, both
        // isCreateATMCard and isSendATMCard go out false, and isRupiahATM on its own changes
        // nothing.
        config.addProperty("isSendATMCard", isBranch && isRupiahATM);
        callback.setClassCast(SOnaTandaSyariahConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaTandaSyariahAcknowledgement(String transactionID, String otp, final SimpleSoapResult<SOnaTandaSyariahAcknowledgement> callback){
        SHNetConfig config = new SHNetConfig("onaTandaSyariahAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionID);
        config.addProperty("responseCodeOTP", otp);
        callback.setClassCast(SOnaTandaSyariahAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void retrieveNyalaIntroPage(String productCode, final SimpleSoapResult<SGetStartIntro> callback){
        // Same call as the premier banking intro; only the product code differs.
        retrieveIntroPage(productCode, callback);
    }

    public void onaNyalaStep1(String userSegmentation, final SimpleSoapResult<SNyalaStep1> callback){
        SHNetConfig config = new SHNetConfig("onaNyalaStep1", NetProperty.getInstance());
        header(config);
        config.addProperty("segment", userSegmentation);
        callback.setClassCast(SNyalaStep1.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaNyalaConfirmation(NyalaResultBean publicResultBean, final SimpleSoapResult<SNyalaConfirmation> callback){
        SHNetConfig config = new SHNetConfig("onaNyalaConfirmation", NetProperty.getInstance());
        header(config);
        // The emergency contact and its address go out as two separate nested objects, and always
        // together. Both need the user to have picked a card and an emergency contact bean to
        // exist; otherwise neither property is in the request.
        if (publicResultBean.isUserPickCard() && publicResultBean.getEmergencyContactBean() != null) {
            SoapObject addressObject = new SoapObject(), ObjectEmer = new SoapObject();
            ObjectEmer.addProperty("emergencyContactName", publicResultBean.getEmergencyContactBean().getName());
            ObjectEmer.addProperty("emergencyContactPhone", publicResultBean.getEmergencyContactBean().getPhoneNumber());
            ObjectEmer.addProperty("emergencyContactRelationship", publicResultBean.getEmergencyContactBean().getRelationShip());

            addressObject.addProperty("address", publicResultBean.getEmergencyContactBean().getAddress());
            addressObject.addProperty("postalCode", publicResultBean.getEmergencyContactBean().getPostalCode());
            addressObject.addProperty("province", publicResultBean.getEmergencyContactBean().getProvince());
            addressObject.addProperty("districtCity", publicResultBean.getEmergencyContactBean().getContactKabupaten());
            addressObject.addProperty("kecamatan", publicResultBean.getEmergencyContactBean().getContactKecamatan());
            addressObject.addProperty("kelurahan", publicResultBean.getEmergencyContactBean().getContactKelurahan());
            addressObject.addProperty("rt", publicResultBean.getEmergencyContactBean().getRt());
            addressObject.addProperty("rw", publicResultBean.getEmergencyContactBean().getRw());

            config.addProperty("emergencyContact", ObjectEmer);
            config.addProperty("emergencyContactAddress", addressObject);
        }
        // isUserPickCard is always sent, even when the emergency contact block above was skipped.
        config.addProperty("isUserPickCard", publicResultBean.isUserPickCard());
        // npwpNumber is left out of the request when null rather than sent empty.
        if (publicResultBean.getNpwpNumber() != null) {
            config.addProperty("npwpNumber", publicResultBean.getNpwpNumber());
        }
        // getsNyalaStep1() is read without a check, so the step 1 result must already be on the
        // bean; only its phone number may be null, and then phoneNumber is left out.
        if (publicResultBean.getsNyalaStep1().getPhoneNumber() != null) {
            config.addProperty("phoneNumber", publicResultBean.getsNyalaStep1().getPhoneNumber());
        }
        // Source of fund and purpose are each sent as key and value joined by "|", e.g. key "01"
        // and value "Salary" give "01|Salary". When this bean exists, both selections must be set,
        // as they are read without a check.
        if (publicResultBean.getAdditionalInformationBean() != null) {
            config.addProperty("sourceOfFund", publicResultBean.getAdditionalInformationBean().getSelectedSourceOfFund().getKey() + "|" + publicResultBean.getAdditionalInformationBean().getSelectedSourceOfFund().getValue());
            config.addProperty("purpose", publicResultBean.getAdditionalInformationBean().getSelectedPurposeOfFund().getKey() + "|" + publicResultBean.getAdditionalInformationBean().getSelectedPurposeOfFund().getValue());
            config.addProperty("email", publicResultBean.getAdditionalInformationBean().getEmail());
        }
        callback.setClassCast(SNyalaConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaNyalaAck(SStoreImage sStoreImage, String trxID, String otp, final SimpleSoapResult<SNyalaAck> callback){
        // The server operation is onaNyalaAcknowledgement, not a name matching this method.
        SHNetConfig config = new SHNetConfig("onaNyalaAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", trxID);
        config.addProperty("responseCodeOTP", otp);
        // uuid is sent only when an image was stored; without one the request carries just the
        // transaction id and OTP.
        if (sStoreImage != null) {
            config.addProperty("uuid", sStoreImage.getUuid());
        }
        callback.setClassCast(SNyalaAck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void onaRefreshAccount(String typeAccount, final SimpleSoapResult<SRefreshAccount> callback){
        SHNetConfig config = new SHNetConfig("onaRefreshAccount", NetProperty.getInstance());
        header(config);
        config.addProperty("accountType", typeAccount);
        callback.setClassCast(SRefreshAccount.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void retrieveTextReferAFriend(String productType, final SimpleSoapResult<SGetStartIntro> callback) {
        // Same call as the intro pages; the product type is passed in as the code.
        retrieveIntroPage(productType, callback);
    }

    public void performCCInstallmentConfirmation(ArrayList<SObIpp> listSObIpp, String transactionDate, String transDescription, String billingAmount, String authCode,
                                                 final SimpleSoapResult<SCreditCardInstallmentConfirmation> callback) {
        // The server operation is installmentCreditCardConfirmation. The four top-level fields are
        // added first, then one listIPP entry per installment.
        SHNetConfig config = new SHNetConfig("installmentCreditCardConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionDate", noNullCheck(transactionDate));
        config.addProperty("transDescription", noNullCheck(transDescription));
        config.addProperty("amount", noNullCheck(billingAmount));
        config.addProperty("authCode", noNullCheck(authCode));
        // Each installment becomes its own nested object, added under the same name "listIPP", so
        // the property repeats once per item in list order. An empty list sends no listIPP entry
        // at all, and a null list throws before the request starts.
        for (SObIpp sObIpp : listSObIpp) {
            SoapObject soapObject = new SoapObject();
            soapObject.addProperty("cardNumber", noNullCheck(sObIpp.getCardNumber()));
            soapObject.addProperty("transactionAuthNo", noNullCheck(getAmount(sObIpp.getTransactionAuthNo())));
            soapObject.addProperty("programName", noNullCheck(sObIpp.getProgramName()));
            // These numeric fields are sent in their String.valueOf text form rather than as
            // numbers.
            soapObject.addProperty("tenor", String.valueOf(sObIpp.getTenor()));
            soapObject.addProperty("interest", String.valueOf(sObIpp.getInterest()));
            soapObject.addProperty("interestAmount", String.valueOf(sObIpp.getInterestAmount()));
            soapObject.addProperty("adminFee", String.valueOf(sObIpp.getAdminFee()));
            soapObject.addProperty("installmentBalance", String.valueOf(sObIpp.getInstallmentBalance()));
            config.addProperty("listIPP", soapObject);
        }
        callback.setClassCast(SCreditCardInstallmentConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void performCCInstallmentAck(String transactionID, String otp, final SimpleSoapResult<SCreditCardInstallmentAck> callback) {
        // The server operation is installmentCreditCardAcknowledgement, not a name matching this
        // method.
        SHNetConfig config = new SHNetConfig("installmentCreditCardAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("responseCodeOTP", transactionID);
        config.addProperty("transactionId", otp);
        callback.setClassCast(SCreditCardInstallmentAck.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void deviceCIFBindingUpdate(String deviceID, String cifID, String status, final SimpleSoapResult<SDeviceBindingUpdate> callback) {
        SHNetConfig config = new SHNetConfig("deviceCIFBindingUpdate", NetProperty.getInstance());
        // Unlike the other requests in this class, the CIF id is passed to header instead of being
        // added as a body property.
        header(config, cifID);
        config.addProperty("deviceId", deviceID);
        config.addProperty("action", status);
        callback.setClassCast(SDeviceBindingUpdate.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void deviceCIFBindingState(String deviceID, final SimpleSoapResult<SDeviceBindingState> callback) {
        SHNetConfig config = new SHNetConfig("deviceCIFBindingState", NetProperty.getInstance());
        header(config);
        config.addProperty("deviceId", deviceID);
        callback.setClassCast(SDeviceBindingState.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void vkycScheduleInquiry(final SimpleSoapResult<SVKYCSchedule> callback) {
        SHNetConfig config = new SHNetConfig("vkycScheduleInquiry", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SVKYCSchedule.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void vkycScheduleAcknowledgement(String day, String date, String morning,
                                            String afternoon, String night,
                                            final SimpleSoapResult<SVKYCAcknowledgement> callback) {
        SHNetConfig config = new SHNetConfig("vkycScheduleAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("day", day);
        config.addProperty("date", date);
        config.addProperty("morningKey", morning);
        config.addProperty("afternoonKey", afternoon);
        config.addProperty("eveningKey", night);
        callback.setClassCast(SVKYCAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void qrQuickPayGetAccountList(final SimpleSoapResult<SQRQuickPayGetAccountList> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayGetAccountList", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SQRQuickPayGetAccountList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no input; the request carries only what header adds.
     */
    public void qrQuickPayGetAccount(final SimpleSoapResult<SQRQuickPayGetAccount> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayGetAccount", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SQRQuickPayGetAccount.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPaySetAccount(String account, String phoneNumber, final SimpleSoapResult<SQRQuickPaySetAccount> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPaySetAccount", NetProperty.getInstance());
        header(config);
        config.addProperty("accountIndex", account);
        config.addProperty("firstName", phoneNumber);
        // lastName is always present in the request but empty.
        config.addProperty("lastName", "");
        callback.setClassCast(SQRQuickPaySetAccount.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPayInquiry(String scanContentCode, final SimpleSoapResult<SQRQuickPayInquiry> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("qrContent", scanContentCode);
        callback.setClassCast(SQRQuickPayInquiry.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPayConfirmation(String id, String amount, String phone, String accountId,
                                       String remark, final SimpleSoapResult<SQRQuickPayConfirmation> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", id);
        config.addProperty("amount", amount);
        config.addProperty("firstName", phone);
        // lastName is always present in the request but empty, as in qrQuickPaySetAccount.
        config.addProperty("lastName", "");
        config.addProperty("email", accountId);
        config.addProperty("remark", remark);
        callback.setClassCast(SQRQuickPayConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void qrQuickPayAcknowledgement(String transactionId, String responseOTP, final SimpleSoapResult<SQRQuickPayAcknowledgement> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayAcknowledgement", NetProperty.getInstance());
        header(config);
        config.addProperty("transactionId", transactionId);
        config.addProperty("responseOTP", responseOTP);
        callback.setClassCast(SQRQuickPayAcknowledgement.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * The amount must be a numeric string: null or text such as "abc" makes the BigDecimal
     * constructor throw here, before any task is created. compareTo ignores scale, so "0.00"
     * counts as zero and is left out, as is "-5", while "10.50" is sent exactly as given.
     */
    public void qrQuickPayGenerateQR(String amount, final SimpleSoapResult<SQRQuickPayGenerateQR> callback) {
        SHNetConfig config = new SHNetConfig("qrQuickPayGenerateQR", NetProperty.getInstance());
        header(config);
        // Only a positive amount is sent; otherwise the QR carries no fixed amount
        if (new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0) {
            config.addProperty("amount", amount);
        }
        callback.setClassCast(SQRQuickPayGenerateQR.class);
        new SHNetAsyncTask(config, callback).execute();
    }
}
