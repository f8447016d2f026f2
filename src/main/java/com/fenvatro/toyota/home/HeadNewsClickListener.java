/*
 * Decides what to open when the slide indicator reports a position, working from the slide the
 * host's pager currently shows. Content URLs containing either of two fixed markers start a server
 * lookup whose reply goes to host.headNewsCallback. Any other slide, including one with a null
 * URL, becomes a DetailNewsInfo passed to host.openNewsDetail.
 */
package com.fenvatro.toyota.home;

import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.fenvatro.toyota.listener.PositionListener;
import com.fenvatro.toyota.net.ToyotaService;

class HeadNewsClickListener implements PositionListener {

    final MainFragment host;

    HeadNewsClickListener(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onPositionChanged(int position) {
        if (host.headNews == null || host.headNews.isEmpty()) {
            return;
        }

        // The position argument is not used; the index comes from the pager's current item.
        int position2 = host.newsPager.getCurrentItem();
        HeadNewsInfo headNew2 = host.headNews.get(position2);

        String url = headNew2.getContentUrl();
        if(url!=null && url.contains("http://nativeui/award/20151st")){
            host.showLoading();
            // Set before the request because ActivityLaunchCallback reads it when the reply
            // arrives to pick the screen.
            host.requestType = 1;
            ToyotaService service = ToyotaService.create(host.getActivity());
            service.getToyotaActivity(url, host.headNewsCallback);
        }else if(url!=null && url.contains("toyota/luckydraw1506/luckydraw.html")){
            host.showLoading();
            host.requestType = 2;
            ToyotaService service = ToyotaService.create(host.getActivity());
            service.getToyotaActivity(url, host.headNewsCallback);
        }else{
            DetailNewsInfo news = new DetailNewsInfo();
            news.setId(headNew2.getLinkUrl());
            news.setTitle(headNew2.getTitle());
            news.setContentUrl(headNew2.getContentUrl());
            news.setFlagActivity(headNew2.getFlagActivity());
            host.openNewsDetail(news);
        }
    }
}
