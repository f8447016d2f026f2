package com.fenvatro.toyota.net;

import android.content.Context;

import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.entity.UserInfo;

public abstract class ToyotaService {

    public static ToyotaService create(Context context) {
        return new WebApiClient(context);
    }

    public abstract void setTimeout(int timeout);

    public abstract String getBaseUrl();

    public abstract <T> void register(UserInfo userInfo, String imei, String igtoken, String clientType, String token, ResultCallback<T> callback);

    public abstract <T> void loginOff(String userId, ResultCallback<T> callback);

    public abstract <T> void sendCode(String telephone, int sendType, ResultCallback<T> callback);

    public abstract <T> void checkCode(String telephone, String code, ResultCallback<T> callback);

    public abstract <T> void forgetPwd(String telephone, String newPwd, String code, ResultCallback<T> callback);

    public abstract <T> void modifyUserInfo(UserInfo userInfo, ResultCallback<T> callback);

    public abstract <T> void modifyPwd(String userId, String oldPsw, String newPsw, ResultCallback<T> callback);

    public abstract <T> void keepAlive(String userId, String currentTime, ResultCallback<T> callback);

    public abstract <T> void getUserInfo(ResultCallback<T> callback);

    public abstract <T> void getDataTj(int dateType, int dateTime, ResultCallback<T> callback);

    public abstract <T> void getToolsCount(String funcName,String dataName, ResultCallback<T> callback);

    public abstract <T> void getSysActivityList(int pageIndex,int pageCount,ResultCallback<T> callback);

    public abstract <T> void luckyDraw(String activityId,String extention,String userID,String optKey, ResultCallback<T> callback);

    public abstract <T> void regSimplified(String mobile, String pwd, String smsCode, ResultCallback<T> callback);

    public abstract <T> void updateAccidentImg(String userId, String columnId, String url, String accidentId, String eventType, ResultCallback<T> callback);

    public abstract <T> void updateUserAddress(String appId,String addressId, String city, String province, String area, String address, ResultCallback<T> callback);

    public abstract <T> void getIllegalList(String userId, ResultCallback<T> callback);

    public abstract <T> void splashShowSplash(String adResolutionStr, String type, ResultCallback<T> callback);

    public abstract <T> void getToyotaActivity(ResultCallback<T> callback);

    public abstract <T> void getPeccancy(String userId, String msgId, ResultCallback<T> callback);

    public abstract <T> void getDistributorListByLocation(int pageIndex, int pageCount, String appID, String gpsLatitude, String gpsLongitude, int distance, ResultCallback<T> callback);

    public abstract <T> void getLocationInfo(double latitude, double longitude, ResultCallback<T> callback);

    public abstract <T> void getCarLimitedByCoord(double latitude, double longitude, String date, ResultCallback<T> callback);

    public abstract <T> void getDistributorListByCity(int pageIndex, int pageCount, String appId, String cityName, ResultCallback<T> callback);

    public abstract <T> void getSpareParts(String appID, String sparepartsID, ResultCallback<T> callback);

    public abstract <T> void getSubscribeList(int pageIndex, int pageCount, String gpsLatitude, String gpsLongitude, String userId, ResultCallback<T> callback);

    public abstract <T> void delSubscribeDistributor(String subscribeID, ResultCallback<T> callback);

    public abstract <T> void getUpdateInfo(String code, ResultCallback<T> callback);

    public abstract <T> void getSysActivityList(String appID,String type, ResultCallback<T> callback);

    public abstract <T> void addCount(String appID,String userID,String activityID,String addcount, ResultCallback<T> callback);

    public abstract <T> void updateAwardAddress(String winnerID,String address,String zipCode,String mobile,String userID,String nick, ResultCallback<T> callback);

    public abstract <T> void getWeather(String cityName, ResultCallback<T> callback);

    public abstract <T> void getCarNumberType(String cityName, ResultCallback<T> callback);

    public abstract <T> void getOilList(ResultCallback<T> callback);

    public abstract <T> void getCarCateList(String carBrand, String carSeries, String carCard, ResultCallback<T> callback);

    public abstract <T> void getUserCarList(String userID, ResultCallback<T> callback);

    public abstract <T> void modifyUserCar(String userId, String fieldName, String fieldValue, String carId, ResultCallback<T> callback);

    public abstract <T> void uploadFacePic(String base64String,String nameWithLategString, ResultCallback<T> callback);

    public abstract <T> void addAdviseInfo(String appID,String userID,String content, ResultCallback<T> callback);

    public abstract <T> void getRefuelRecordList(int pageIndex,  int pageCount, String userID, ResultCallback<T> callback);

    public abstract <T> void getAddressByUserId(String userID, ResultCallback<T> callback);

    public abstract <T> void getScoreByUserId(String userID, ResultCallback<T> callback);

    public abstract <T> void getScoreLogList(int pageIndex,int pageCount, String userID, String appID, ResultCallback<T> callback);

    public abstract <T> void getTimeRecordDataList(String userID,String carID, int pageIndex,int pageCount, ResultCallback<T> callback);

    public abstract <T> void getDistributor(String userId,String timeStamp,String carId,int timeType, ResultCallback<T> callback);

    public abstract <T> void getSparePartsList(String userId, ResultCallback<T> callback);

    public abstract <T> void addDiary(String userId,String content, ResultCallback<T> callback);

    public abstract <T> void delDiary(String diaryID,String userID, ResultCallback<T> callback);

    public abstract <T> void delDiaryList(String userID,String diaryIDList, ResultCallback<T> callback);

    public abstract <T> void getDiaryList(int pageIndex, int pageCount, String userID, ResultCallback<T> callback);

    public abstract <T> void getDiaryList(String userid, ResultCallback<T> callback);

    public abstract <T> void addRefuelRecord(RefuelInfo entity, ResultCallback<T> callback);

    public abstract <T> void modifyDiary(String diaryId,String userId, String content, ResultCallback<T> callback);

    public abstract <T> void getRefuelRecords(String userid, ResultCallback<T> callback);

    public abstract <T> void modifyRefuelRecord(RefuelInfo refuelInfo, ResultCallback<T> callback);

    public abstract <T> void getCollectionList(String userid, ResultCallback<T> callback);

    public abstract <T> void delRefuelRecord(String refuelRecordID,String userID, ResultCallback<T> callback);

    public abstract <T> void delRefuelRecordList(String refuelRecordIDList,String userID, ResultCallback<T> callback);

    public abstract <T> void getIllegalByAnonymous(String province, String city, String carnumber, String frameNumber, String engineNumber, String isreal, ResultCallback<T> callback);

    public abstract <T> void getNewsById(String appID, String newsID, ResultCallback<T> callback);

    public abstract <T> void getFocusImages(int location, int linkType, int count, ResultCallback<T> callback);

    public abstract <T> void delListCollect(String contentIDList,String userID, ResultCallback<T> callback);

    public abstract <T> void delAccidentEventList(String eventIDList,String userID, ResultCallback<T> callback);

    public abstract <T> void delCollect(String contentID,String userID, ResultCallback<T> callback);

    public abstract <T> void modifyAccidentImg(String index, String accidentID, String userID, String imgData, String imgID, ResultCallback<T> callback);

    public abstract <T> void addAccidentImg(String userId, String eventID, String imgData, ResultCallback<T> resultCallback);

    public abstract <T> void getAddressByUserId(String userID, String appID, ResultCallback<T> callback);

    public abstract <T> void getAccidentImg(String eventId, String userId, ResultCallback<T> callback);

    public abstract <T> void modifyAccidentInfo(String accidentID, String carID, String userID, String dateTime, String description, String address, ResultCallback<T> callback);

    public abstract <T> void addCollect(String contentID, String userID, ResultCallback<T> callback);

    public abstract <T> void getAccidentList(int pageIndex, int pageCount, String userID, ResultCallback<T> callback);

    public abstract <T> void getOperationRecord(String userID, String eventID, ResultCallback<T> callback);

    public abstract <T> void getNewsList(int pageIndex, int pageCount, ResultCallback<T> callback);

    public abstract <T> void getRecommendBlocksInfo(int location, int count, ResultCallback<T> callback);

    public abstract <T> void getDistributorList(ResultCallback<T> callback);

    public abstract <T> void getAccidentList(String userId, ResultCallback<T> callback);

    public abstract <T> void getMessageList(String appID, ResultCallback<T> callback);

    public abstract <T> void addOperationRecord(String eventID, String userID, String remark, ResultCallback<T> callback);

    public abstract <T> void addApply(String activityID,String userID, ResultCallback<T> resultCallback);

    public abstract <T> void delApply(String activityID,String userID, ResultCallback<T> resultCallback);
}
