/*
 * Holds constants for the web API: three endpoint addresses and the app key at the top, the remote
 * function names in ApiAction, and the argument names in ApiParam grouped by feature. Interface
 * fields are implicitly public static final, so each value is a compile-time constant copied into
 * every class that reads it, and a change needs those classes rebuilt. Function names carry the
 * BLL. prefix except keepAliveAction and loginOffAction, which use SYS.
 */
package com.fenvatro.toyota.net;

public interface ApiConfig {
    /**
     * portUrl adds a port to the same host, and requestUrl ends in a single Request method rather
     * than one path per action.
     */
    String baseUrl = "http://api.example";//请求基地址
    String portUrl = "http://api.example:8000";//请求端口地址
    String requestUrl = "http://api.example/EntryPoint.asmx/Request";//请求地址
    String appKey = "YOUR_APP_KEY";//api

    /**
     * Constant names and their values do not always match in case, e.g. getDistributorListByLbs
     * holds BLL.GetDistributorListByLBS and delAccidentEventByEventId holds
     * BLL.DelAccidentEventByEventID, so search by value when tracing a call.
     */
    interface ApiAction {
        //收藏列表
        String delCollect = "BLL.DelCollect";
        /**
         * Batch deletes such as delListCollect, delDiaryList, delRefuelRecordList and
         * delAccidentEventList sit beside the single-item deletes; their list arguments use the
         * ApiParam keys ending in IDList.
         */
        String delListCollect = "BLL.DelListCollect";
        String getCollectionList = "BLL.GetCollectionList";

        //日志
        String getDiaryList = "BLL.GetDiaryList";
        String addDiary = "BLL.AddDiary";
        String modifyDiary = "BLL.ModifyDiary";
        String delDiary = "BLL.DelDiary";
        String delDiaryList = "BLL.DelDiaryList";

        //加油记录
        String getRefuelRecordList = "BLL.GetRefuelRecordList";
        String addRefuelRecord = "BLL.AddRefuelRecord";
        String modifyRefuelRecord = "BLL.ModifyRefuelRecord";
        String delRefuelRecord = "BLL.DelRefuelRecord";
        String delRefuelRecordList = "BLL.DelRefuelRecordList";
        String getSumAvgRefuel = "BLL.GetSumAvgRefuel";

        //事故记录
        String getAccidentList = "BLL.GetAccidentList";
        String addAccidentInfo = "BLL.AddAccidentInfo";
        String modifyAccidentInfo = "BLL.ModifyAccidentInfo";
        String modifyAccidentImg = "BLL.ModifyAccidentImg";
        /**
         * modifyAccidentImg, updateAccidentImg, addAccidentImg and getAccidentImg are four
         * separate names; the service methods of the same names take different arguments, e.g.
         * updateAccidentImg takes userID and base64String while modifyAccidentImg takes imgID,
         * accidentID, address and index.
         */
        String updateAccidentImg = "BLL.UpdateAccidentImg";
        String delAccidentEventByEventId = "BLL.DelAccidentEventByEventID";
        String delAccidentEventList = "BLL.DelAccidentEventList";
        String getOperationRecord = "BLL.GetOperationRecord";
        String addOperationRecord = "BLL.AddOperationRecord";
        String addAccidentImg = "BLL.AddAccidentImg";
        String getAccidentImg = "BLL.GetAccidentImg";

        //意见提交
        String addAdviseInfo = "BLL.AddAdviseInfo";
        /**
         * Unlike its neighbours this is only the shared prefix, not a whole function name:
         * bllPrefix + "GetAwards" equals getAwards.
         */
        String bllPrefix = "BLL.";

        //地址相关
        String updateUserAddress = "BLL.UpdateUserAddress";
        String regSimplified = "BLL.RegSimplified";
        String getAddressByUserId = "BLL.GetAddressByUserId";
        String deleteUserAddress = "BLL.DeleteUserAddress";

        // 获取获奖名单 获取最新积分,修改地址
        String getAwards = "BLL.GetAwards";
        String getLatestPoint = "BLL.GetLatestPoint";
        String updateAwardAddress = "BLL.UpdateAwardAddress";

        /**
         * The part after BLL. may contain more dots, as in NewRecord.IsNew and Splash.ShowSplash.
         */
        String newRecordIsNew = "BLL.NewRecord.IsNew";

        //启动页
        String splashShowSplash = "BLL.Splash.ShowSplash";
        String splashRedirect = "BLL.Splash.Redirect";

        //丰田活动接口
        String getToyotaActivity = "BLL.GetToyotaActivity";

        //获取统计结果
        String getDataTj = "BLL.GetDataTj";

        //经销商列表
        String getDistributorListByLbs = "BLL.GetDistributorListByLBS";//lbs

        //获取经销商列表
        String getDistributorList = "BLL.GetDistributorList";
        //获取经销商详情
        String getDistributor = "BLL.GetDistributor";

        //预约维修
        //获取维修网点列表
        String getSubscribeList = "BLL.GetSubscribeList";
        //预约自己的维修保养网点
        String subscribeDistributor = "BLL.SubscribeDistributor";

        //查询违章
        String getPeccancy = "BLL.GetPeccancy";

        //精品配件
        String getSpareParts = "BLL.GetSpareParts";
        String getSparePartsById = "BLL.GetSparePartsByID";

        //真假配件识别
        String getSparePartsRealAndFake = "BLL.GetSparePartsRealAndFake";
        String getSparePartsRealAndKeById = "BLL.GetSparePartsRealAndKeByID";

        //取消预约
        String delSubscribeDistributor = "BLL.DelSubscribeDistributor";

        //更新
        String getUpdateInfo = "BLL.GetUpdateInfo";

        //违章查询
        String getIllegal = "BLL.GetIllegal";
        String getDistributorListByCity = "BLL.GetDistributorListByCity";
        /**
         * getIllegal and getIllegalByAnonymous are distinct names; the service signatures show
         * getIllegal taking only a userID and the anonymous one taking city and car details
         * instead.
         */
        String getIllegalByAnonymous = "BLL.GetIllegalByAnonymous";


        //工具中心
        //获取工具中心信息
        String getToolsCount = "BLL.GetToolsCount";


        //我的积分
        //获取积分
        String optScore = "BLL.OptScore";
        String getScoreLogList = "BLL.GetScoreLogList";
        String getScoreByUserId = "BLL.GetScoreByUserID";
        //消耗积分，奖抽
        String getSysActivityList = "BLL.GetSysActivityList";
        String addCount = "BLL.AddCount";
        String luckyDraw = "BLL.LuckyDraw";
        String getWinners = "BLL.GetWinners";

        //add address
        String addUserAddress = "BLL.AddUserAddress";
        String addAwardAddress = "BLL.AddAwardAddress";


        //注册
        String regAction = "BLL.Reg";

        //保持连接
        String keepAliveAction = "SYS.KeepAlive";

        // 注销
        String loginOffAction = "SYS.LoginOff";

        // 发送验证码
        String sendCode = "BLL.SendCode";

        // 提交已接收验证码
        String checkCode = "BLL.CheckCode";

        // 忘记密码
        String forgetPwd = "BLL.ForgetPwd";

        // 获取车型信息
        String getCarCateList = "BLL.GetCarCateList";

        // 获取用户添加车辆
        String getUserCarList = "BLL.GetUserCarList";

        // 修改车辆信息
        String modifyUserCar = "BLL.ModifyUserCar";

        // 修改密码
        String modifyPwd = "BLL.ModifyPwd";

        // 修改用户信息
        String modifyUserInfo = "BLL.ModifyUserInfo";

        //上传头像
        String uploadFacePic = "BLL.UploadFacePic";

        //获取油料配置
        String getOilList = "BLL.GetOilList";

        //获取统计列表
        String getTimeRecordDataList = "BLL.GetTimeRecordDataList";

        //获取设置消息列表
        String getMessageForAndroid = "BLL.GetMessageForAndroid";

        // 获取天气预报相关
        String getWeather = "BLL.GetWeather";
        String getCarNumberType = "BLL.GetCarNumberType";
        String getTodyCarLimitedByCoord = "BLL.GetTodyCarLimitedByCoord";

        //首页 资讯
        String getRecommendBlocksInfo = "BLL.GetRecommendBlocksInfo";
        String getFoucsImage = "BLL.GetFoucsImage";
        String getNewsList = "BLL.GetNewsList";
        String getNewsById = "BLL.GetNewsByID";

        //参加 收藏
        String addApply = "BLL.AddApply";
        String delApply = "BLL.DelApply";

        String addCollect = "BLL.AddCollect";
    }

    // http请求参数名
    interface ApiParam {
        /**
         * RequestParam holds five general keys, kept apart from the per-feature argument groups
         * that follow.
         */
        interface RequestParam {
            String function = "function";
            String arguments = "arguments";
            String clientIdentity = "clientIdentity";
            String version = "version";
            String ticket = "ticket";
        }

        /***
         *   广告相关参数
         */
        interface AdvParam {
            // 首页广告
            String advContent = "AdvContent";
        }

        /**
         * 消息相关
         */
        interface MessageParam {
            /**
             * Unlike the camel-case keys around it, this value uses the upper-case C_ style of the
             * Gson SerializedName keys in the entity classes.
             */
            String msgId = "C_MSGID";
        }


        /**
         * 位置相关参数
         */
        interface LocationParam {
            String gpsLatitude = "gpsLatitude";
            String gpsLongitude = "gpsLongitude";
            String date = "date";
        }

        /***
         * 经销商相关参数
         */
        interface DistributorParam {

            String searchName = "searchName";
            String gpsLongitude = "gpsLongitude";
            String gpsLatitude = "gpsLatitude";
            String distance = "distance";
            /**
             * distributorId holds the all-lower-case distributorid, the same spelling as the
             * distributorid parameter of getDistributor and subscribeDistributor.
             */
            String distributorId = "distributorid";
            String cityName = "cityName";


        }

        //用户信息相关
        interface UserParam {

            String appId = "appId";
            String province = "province";
            String city = "city";
            String carNumber = "carNumber";
            String frameNumber = "frameNumber";
            String engineNumber = "engineNumber";
            /**
             * isReal holds lower-case isreal, unlike the camel-case Java name.
             */
            String isReal = "isreal";
            String registNo = "registNo";
            String telephone = "telephone";
            String pwd = "pwd";
            String email = "email";
            String nickName = "nickName";
            String imei = "imei";
            String iphoneToken = "iphoneToken";
            String sendType = "sendType";
            String telAuthenCode = "telAuthenCode";
            String carBrand = "carBrand";
            String carSeries = "carSeries";
            String carCard = "carCard";
            /**
             * carCardAlt differs from carCard only by case (carcard against carCard), while
             * engineNumberAlt and frameNumberAlt hold exactly the same strings as engineNumber and
             * frameNumber.
             */
            String carCardAlt = "carcard";
            /**
             * userId holds userID, the same value as NewsParam.userId and DiaryParam.userId.
             */
            String userId = "userID";
            String carClass = "carClass";
            String engineNumberAlt = "engineNumber";
            String frameNumberAlt = "frameNumber";
            String color = "color";
            String account = "account";
            String oldPwd = "oldPwd";
            String newPwd = "newPwd";
            String faceImgAddr = "faceImgAddr";
            String oilType = "oilType";
            String base64String = "base64String";
            /**
             * fieldName and fieldValue pair up in modifyUserCar, which takes one name and one
             * value, so one field changes per call.
             */
            String fieldName = "fieldName";
            String fieldValue = "fieldValue";
            String carId = "carID";

        }

        //新闻
        interface NewsParam {
            /**
             * pageIndex and pageCount repeat with identical values in DiaryParam.
             */
            String pageIndex = "pageIndex";
            String pageCount = "pageCount";
            String userId = "userID";
            String newsId = "newsID";
            String state = "state";
            String location = "location";
            String linkType = "linkType";
            String contentId = "contentID";
            String contentIdList = "contentIDList";


        }


        /**
         * optKey and type match the parameter names of optScore and getScoreLogList.
         */
        interface OptParam {
            String optKey = "optKey";
            String type = "type";
        }

        /***
         * 日志、加油、事故等记录相关
         */
        interface DiaryParam {
            String pageIndex = "pageIndex";
            String pageCount = "pageCount";
            String userId = "userID";
            String diaryId = "diaryID";
            String diaryIdList = "diaryIDList";
            String content = "content";
            String money = "money";
            String dateTime = "dateTime";
            String dateType = "dateType";
            String oilPrice = "oilPrice";
            /**
             * km is the upper-case KM, while RefuelInfo reads mileage from the JSON key C_OLDKM,
             * so the request and response names differ.
             */
            String km = "KM";
            /**
             * refuelRecordId holds refuelRecordID, the same text as the Column name and field name
             * RefuelInfo uses for the record id.
             */
            String refuelRecordId = "refuelRecordID";
            String refuelRecordIdList = "refuelRecordIDList";
            String accidentId = "accidentID";
            String description = "description";
            String address = "address";
            String imgId = "imgID";
            String imgData = "imgData";
            /**
             * index is a plain key name; modifyAccidentImg takes its index as a String.
             */
            String index = "index";
            String eventId = "eventID";
            String eventIdList = "eventIDList";
            /**
             * sparePartsId and sparePartsRealAndFakeId hold all-lower-case values apart from the
             * trailing ID.
             */
            String sparePartsId = "sparepartsID";
            String sparePartsRealAndFakeId = "sparepartsrealandfakeID";

        }
    }

}
