/*
 * Fills an empty agent table from the bundled data/franchiser.json asset. The whole file is read,
 * wrapped as a "content" field and parsed with JSONTokener. The company name, address, latitude,
 * longitude and both phone numbers of each array element are copied into an AgentInfo. All records
 * are then stored with one saveAll call.
 */
package com.fenvatro.toyota.utils;

import android.content.Context;

import com.fenvatro.toyota.dao.impl.AgentDao;
import com.fenvatro.toyota.entity.AgentInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AgentLoader {
    /**
     * load all agent info from assets to database
     */
    public static void loadAgentsFromAssets(Context ctxt) {
        // 测试时间
        long begin = System.currentTimeMillis();
        AgentDao dao = new AgentDao(ctxt);
        int count = dao.findAll().size();
        try {
            // The import runs only while the table has no rows; once rows exist, later calls do
            // nothing and insert no duplicates.
            if (count <= 0) {
                InputStreamReader isr = new InputStreamReader(ctxt
                        .getResources().getAssets()
                        .open("data/franchiser.json"));
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                StringBuffer buf = new StringBuffer();
                // The wrapping requires the asset to hold a bare JSON array. For example,
                // [{...},{...}] becomes {"content":[{...},{...}]}, which the code then reads back
                // with getJSONArray.
                buf.append("{\"content\":");
                try {
                    while ((line = br.readLine()) != null) {
                        buf.append(line);
                    }
                } finally {
                    br.close();
                }
                buf.append("}");
                String str = buf.toString();
                List<AgentInfo> agentList = new ArrayList<AgentInfo>();
                Object jsonContents = new JSONTokener(str).nextValue();
                JSONObject jsonObject = (JSONObject) jsonContents;
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                JSONObject obj = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws if a key is missing. Because saveAll comes after the loop,
                    // one bad element stops the import through the outer catch and nothing is
                    // saved.
                    obj = (JSONObject) jsonArray.get(i);
                    AgentInfo itemOfAgent = new AgentInfo();
                    itemOfAgent.setAgentName(obj.getString("companyName"));
                    itemOfAgent.setAdderss(obj.getString("address"));
                    itemOfAgent.setLatitude(obj.getString("latitude"));
                    itemOfAgent.setLongitude(obj.getString("longitude"));
                    itemOfAgent.setAssistTel(obj.getString("helpPhone"));
                    itemOfAgent.setServiceTel(obj.getString("servicePhone"));

                    agentList.add(itemOfAgent);

                }
                long end = System.currentTimeMillis();
                AppLogger.logInfo(AppLogger.appDirName, "组装时间" + (end - begin));
                dao.saveAll(agentList);
            }
        } catch (Exception e) {
            AppLogger.logInfo(AppLogger.appDirName, e.toString());
        }
    }
}
