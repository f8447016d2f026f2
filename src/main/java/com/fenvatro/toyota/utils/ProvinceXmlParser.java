/*
 * A SAX handler that builds a list of provinces, each with its cities, from XML. parseProvinces
 * runs the parser with this object as the handler: startDocument creates a fresh list, each
 * province element appends a new province and restarts city numbering, and each city element joins
 * the most recent province. The results live in fields, so one instance handles one stream at a
 * time.
 */
package com.fenvatro.toyota.utils;

import com.fenvatro.toyota.entity.CityInfo;
import com.fenvatro.toyota.entity.ProvinceInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlParser extends DefaultHandler {

	private List<ProvinceInfo> provinces = null;
	private ProvinceInfo province = null;
	private CityInfo city = null;
	/**
	 * The next city id within the current province; it restarts at 1 for each province.
	 */
	private int cityId = 1;

	/** The stream is closed here, whether or not the parse succeeds. */
	public List<ProvinceInfo> parseProvinces(InputStream inputStream)
			throws Exception {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(inputStream, this);
		} finally {
			inputStream.close();
		}
		return getProvinces();
	}

	public List<ProvinceInfo> getProvinces() {
		return provinces;
	}

	@Override
	public void startDocument() throws SAXException {
		// 当遇到文档的开头的时候，调用这个方法
		provinces = new ArrayList<ProvinceInfo>();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// 当读到一个开始标签的时候，会触发这个方法
		if ("province".equals(name)) {
			province = new ProvinceInfo();
			String pinyin = attributes.getValue("pinyin");
			// The first character of pinyin becomes firstPY, so a missing or empty pinyin
			// attribute makes the parse throw.
			String firstPY = pinyin.substring(0, 1);
			province.setName(attributes.getValue("name"));
			province.setAllPY(pinyin);
			province.setFirstPY(firstPY);
			provinces.add(province);
			cityId = 1;
		} else if ("city".equals(name)) {
			city = new CityInfo();
			city.setId(cityId);
			// The counter advances before the "@" check, so skipped cities still use up an id: for
			// cities a, b@, c the kept ids are 1 and 3.
			cityId++;
			String pinyin = attributes.getValue("pinyin");
			String firstPY = pinyin.substring(0, 1);
			if (!pinyin.contains("@")) {
				city.setName(attributes.getValue("name"));
				city.setAllPY(pinyin);
				city.setFirstPY(firstPY);
				province.getCities().add(city);
			}
		}
	}
}
