/*
 * Declares remote operations as asynchronous methods: each takes its arguments plus a
 * ResultCallback and returns nothing, so results and failures reach the caller only through that
 * callback. The static create method picks the implementation, returning a new WebApiClient built
 * from the given context. Each method's type parameter T is fixed by the callback passed in, whose
 * convert decides what the response content becomes. Nearly every argument is a String, so the
 * compiler does not catch two swapped ids, and argument order varies between methods as noted
 * below.
 */
package com.fenvatro.toyota.net;

import android.content.Context;

import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.entity.UserInfo;

public abstract class ToyotaService {

    /**
     * Each call returns a new WebApiClient; no instance is cached here.
     */
    public static ToyotaService create(Context context) {
        return new WebApiClient(context);
    }

    public abstract void setTimeout(int timeout);

    public abstract String getBaseUrl();

    /**
     * The anonymous variant takes cityName, carNumber, frameNumber, engineNumber, registNo and
     * carcard and no user id, whereas getIllegal takes only a userID.
     */
    public abstract <T> void getIllegalByAnonymous(String cityName, String carNumber, String frameNumber, String engineNumber, String registNo, String carcard, ResultCallback<T> callback);

    /**
     * register takes the user's details as a UserInfo plus the verification code and three car
     * identifiers as separate Strings.
     */
    public abstract <T> void register(UserInfo userInfo, String telAuthenCode, String carNumber, String frameNumber, String engineNumber, ResultCallback<T> callback);

    public abstract <T> void keepAlive(String telephone, String pwd, ResultCallback<T> callback);

    /**
     * sendType is the only int among the account methods.
     */
    public abstract <T> void sendCode(String telephone, int sendType, ResultCallback<T> callback);

    public abstract <T> void checkCode(String telephone, String telAuthenCode, ResultCallback<T> callback);

    public abstract <T> void getCarCateList(String carBrand, String carSeries, String carCard, ResultCallback<T> callback);

    public abstract <T> void getUserCarList(String userID, ResultCallback<T> callback);

    /**
     * userID comes before carID, and the field to change is passed by name as a String, so it is
     * not checked at compile time.
     */
    public abstract <T> void modifyUserCar(String userID, String carID, String fieldName, String fieldValue, ResultCallback<T> callback);

    public abstract <T> void modifyPwd(String account, String oldPwd, String newPwd, ResultCallback<T> callback);

    public abstract <T> void modifyUserInfo(UserInfo userInfo, ResultCallback<T> callback);

    public abstract <T> void uploadFacePic(String userID, String base64String, ResultCallback<T> callback);

    public abstract <T> void getOilList(ResultCallback<T> callback);

    public abstract <T> void getFocusImages(int pageIndex, int pageCount, int location, ResultCallback<T> callback);

    public abstract <T> void getNewsList(int pageIndex, int pageCount, ResultCallback<T> callback);

    public abstract <T> void getNewsById(String newsID, ResultCallback<T> callback);

    public abstract <T> void addApply(String userID, String newsID, ResultCallback<T> callback);

    public abstract <T> void delApply(String userID, String newsID, ResultCallback<T> callback);

    public abstract <T> void addCollect(String userID, String contentID, ResultCallback<T> callback);

    public abstract <T> void delCollect(String userID, String contentID, ResultCallback<T> callback);

    public abstract <T> void forgetPwd(String account, String newPwd, String telAuthenCode, ResultCallback<T> callback);

    /**
     * Unlike getNewsList and getDiaryList, this takes pageIndex and pageCount as Strings, so
     * numeric callers must convert them.
     */
    public abstract <T> void getCollectionList(String pageIndex, String pageCount, String userID, ResultCallback<T> callback);

    public abstract <T> void getDiaryList(int pageIndex, int pageCount, String userID, ResultCallback<T> callback);

    public abstract <T> void addDiary(String userID, String content, ResultCallback<T> callback);

    public abstract <T> void modifyDiary(String userID, String diaryID, String content, ResultCallback<T> callback);

    public abstract <T> void delDiary(String userID, String diaryID, ResultCallback<T> callback);

    /**
     * The list variants (delDiaryList, delRefuelRecordList, delAccidentEventList, delListCollect)
     * take all ids in one String, so the caller builds that combined text.
     */
    public abstract <T> void delDiaryList(String userID, String diaryIDList, ResultCallback<T> callback);

    public abstract <T> void addAdviseInfo(String userID, String advContent, ResultCallback<T> callback);

    public abstract <T> void getRefuelRecordList(int pageIndex, int pageCount, String userID, ResultCallback<T> callback);

    /**
     * Refuel add and modify take a whole RefuelInfo rather than separate Strings like addDiary and
     * addAccidentInfo.
     */
    public abstract <T> void addRefuelRecord(RefuelInfo refuelInfo, ResultCallback<T> callback);

    public abstract <T> void modifyRefuelRecord(RefuelInfo refuelInfo, ResultCallback<T> callback);

    /**
     * Here the record id comes before userID, as in delRefuelRecordList, the reverse of delDiary
     * and delAccidentEventByEventId; both are Strings, so a swap compiles.
     */
    public abstract <T> void delRefuelRecord(String refuelRecordID, String userID, ResultCallback<T> callback);

    public abstract <T> void delRefuelRecordList(String refuelRecordIDList, String userID, ResultCallback<T> callback);

    public abstract <T> void getAccidentList(int pageIndex, int pageCount, String userID, ResultCallback<T> callback);

    /**
     * imgData travels as a String alongside the text fields; modifyAccidentInfo repeats these
     * arguments with accidentID inserted after userID.
     */
    public abstract <T> void addAccidentInfo(String userID, String dateTime, String address, String description, String imgData, ResultCallback<T> callback);

    public abstract <T> void updateAccidentImg(String userID, String base64String, ResultCallback<T> callback);

    /**
     * index is a String here, and imgID comes first with no userID at all.
     */
    public abstract <T> void modifyAccidentImg(String imgID, String accidentID, String address, String index, ResultCallback<T> callback);

    public abstract <T> void modifyAccidentInfo(String userID, String accidentID, String dateTime, String address, String description, String imgData, ResultCallback<T> callback);

    public abstract <T> void delAccidentEventByEventId(String userID, String eventID, ResultCallback<T> callback);

    public abstract <T> void delAccidentEventList(String userID, String eventIDList, ResultCallback<T> callback);

    public abstract <T> void getSpareParts(int pageIndex, int pageCount, ResultCallback<T> callback);

    /**
     * Coordinates are Strings in this and the other distributor, subscribe and tools calls but
     * doubles in getWeather and getTodayCarLimited; each method takes longitude before latitude.
     */
    public abstract <T> void getDistributorListByLocation(int pageIndex, int pageCount, String searchName, String gpsLongitude, String gpsLatitude, int distance, ResultCallback<T> callback);

    public abstract <T> void getDistributorListByCity(int pageIndex, int pageCount, String searchName, String cityName, ResultCallback<T> callback);

    public abstract <T> void getDistributor(String distributorid, String gpsLongitude, String gpsLatitude, int branch, ResultCallback<T> callback);

    public abstract <T> void subscribeDistributor(String userID, String distributorid, ResultCallback<T> callback);

    public abstract <T> void getSubscribeList(int pageIndex, int pageCount, String userID, String gpsLongitude, String gpsLatitude, ResultCallback<T> callback);

    public abstract <T> void getWeather(double gpsLongitude, double gpsLatitude, ResultCallback<T> callback);

    public abstract <T> void getTodayCarLimited(double gpsLongitude, double gpsLatitude, String date, ResultCallback<T> callback);

    public abstract <T> void getUpdateInfo(ResultCallback<T> callback);

    public abstract <T> void getIllegal(String userID, ResultCallback<T> callback);

    public abstract <T> void getMessageForAndroid(String telephone, ResultCallback<T> callback);

    /**
     * Here paging comes after userID and dateType, while getDiaryList and getScoreLogList put
     * pageIndex and pageCount first.
     */
    public abstract <T> void getTimeRecordDataList(String userID, String dateType, int pageIndex, int pageCount, ResultCallback<T> callback);

    /**
     * loginOff takes a ticket rather than a userID or telephone.
     */
    public abstract <T> void loginOff(String ticket, ResultCallback<T> callback);

    public abstract <T> void getDataTj(String userID, ResultCallback<T> callback);

    public abstract <T> void getSparePartsById(String sparepartsID, ResultCallback<T> callback);

    public abstract <T> void getSparePartsRealAndKeById(String sparePartsRealAndFakeId, ResultCallback<T> callback);

    public abstract <T> void getSparePartsRealAndFake(int pageIndex, int pageCount, ResultCallback<T> callback);

    public abstract <T> void delSubscribeDistributor(String userID, String distributorid, ResultCallback<T> callback);

    public abstract <T> void delListCollect(String userID, String contentIDList, ResultCallback<T> callback);

    public abstract <T> void getToolsCount(String gpsLongitude, String gpsLatitude, ResultCallback<T> callback);

    public abstract <T> void optScore(String userID, String optKey, ResultCallback<T> callback);

    public abstract <T> void getScoreLogList(int pageIndex, int pageCount, String userID, String type, ResultCallback<T> callback);

    public abstract <T> void getScoreByUserId(String userID, ResultCallback<T> callback);

    public abstract <T> void getSysActivityList(int pageIndex, int pageCount, ResultCallback<T> callback);

    public abstract <T> void addCount(String data, ResultCallback<T> callback);

    public abstract <T> void getSumAvgRefuel(String userID, String sTime, String eTime, ResultCallback<T> callback);

    /**
     * All four values, including currentTime, are Strings, so their format is fixed by the caller.
     */
    public abstract <T> void luckyDraw(String activityId, String userId, String token, String currentTime, ResultCallback<T> callback);

    /**
     * page and itemsPerPage are Strings here, unlike the int paging of getSysActivityList.
     */
    public abstract <T> void getWinners(String activityId, String page, String itemsPerPage, ResultCallback<T> callback);

    /**
     * userId comes last in the address methods, unlike addDiary or optScore where it leads;
     * isDefault is a String, and addAwardAddress adds awardId after userId.
     */
    public abstract <T> void addUserAddress(String address, String isDefault, String name, String tel, String userId, ResultCallback<T> callback);

    public abstract <T> void addAwardAddress(String address, String isDefault, String name, String tel, String userId, String awardId, ResultCallback<T> callback);

    /**
     * updateUserAddress puts addressId first, then the same five values as addUserAddress.
     */
    public abstract <T> void updateUserAddress(String addressId, String address, String isDefault, String name, String tel, String userId, ResultCallback<T> callback);

    public abstract <T> void regSimplified(String telephone, String pwd, String telAuthenCode, ResultCallback<T> callback);

    public abstract <T> void getAddressByUserId(String userId, ResultCallback<T> callback);

    public abstract <T> void deleteUserAddress(String addressId, ResultCallback<T> callback);

    public abstract <T> void getAwards(String userId, ResultCallback<T> callback);

    public abstract <T> void getLatestPoint(String userId, ResultCallback<T> callback);

    public abstract <T> void updateAwardAddress(String awardId, String addressId, ResultCallback<T> callback);

    public abstract <T> void isNewRecord(String userId, String item, ResultCallback<T> callback);

    /**
     * showSplash and splashRedirect, like getOilList and getUpdateInfo, take only the callback.
     */
    public abstract <T> void showSplash(ResultCallback<T> callback);

    public abstract <T> void splashRedirect(ResultCallback<T> callback);

    /**
     * This one takes a url string instead of ids.
     */
    public abstract <T> void getToyotaActivity(String url, ResultCallback<T> callback);
}
