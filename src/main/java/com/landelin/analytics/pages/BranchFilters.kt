/*
 * Holds two filter strings: ChannelRollup, a JSON object that maps each rollup channel code to the
 * source codes grouped under it, and SearchEngines, a comma-separated list of domain fragments.
 */
package com.landelin.analytics.pages

enum class BranchFilters(val value: String) {
    /**
     * A single escaped string literal, so reading it as structured data requires a JSON parser.
     */
    ChannelRollup("{\"DSP\":[\"DIS\", \"ESP\"], \"EML\": [\"EMA\", \"PRO\", \"TRI\", \"201\"], \"SEM\": [\"PPC\"], \"SNS\": [\"SNT\", \"SN\", \"SN:\"], \"TXT\": [\"TEX\"]}"),
    SearchEngines("360.cn,abcsok.no,alhea.com,search.alot.com,alot.com,altavista.co,altavista.de,search.aol.,suche.aolsvc.de,ask.jp,ask.co,isearch.avg.com,baidu.com,blekko.com,bing.com,search.cnn.com,search.xfinity.com,contenko.com,daum.net,search.daum.net,ask.reference.com,dogpile.com,duckduckgo.com,search.earthlink.net,excite.co,msxml.excite.com,goodsearch.com,google.,googlesyndication.com,.googleadservices.com,icqit.com,info.com,search.infospace.com,infospace.com,ixquick.com,libero.it,search.lycos.com,mail.ru,msn.com,.mywebsearch.com,mywebsearch.com,myway.com,naver.com,search.naver.com,netscape.com,optimum.net,reference.com,search.rr.com,search-results.com,seznam.cz,so.com,sogou.com,tiscali.it,www.tiscali.co.uk,virgilio.it,yandex,webcrawler.com,wow.com,yahoo.com,search.yahoo.com,yahoo.co.jp,r.search.yahoo.com,zensearch.com"),
}
