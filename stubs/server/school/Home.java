// A replacement for the school server, for running and testing the app:
// the home tab's area (seed: stubs/seed/home.json). "adverts" holds the ads of the home banner,
// each with its id, title, picture file, source, time and paragraphs (ADVERT_DETAILINFO shows
// them). The banner also shows the open activities ("status" "1") of the teacher's unit from the
// centre's "activities"; pictures are drawn and served as the centre's are (Store.picture).
package school;

import static school.Store.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Home implements Area {
	/** Kinds of banner rows: the app opens an ad's detail for "1", an activity's for "2". */
	static final String ADVERT = "1";
	static final String ACTIVITY = "2";

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.on("ADACT-LISTINFO", request -> bannerList(store, request));
	}

	/** Rows: [0] picture URL, [1] ad or activity id, [2] caption, [3] kind. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> bannerList(Store store, Map<String, Object> request) {
		List<Object> rows = new ArrayList<Object>();
		for (Object item : store.list("adverts")) {
			Map<String, Object> advert = (Map<String, Object>) item;
			rows.add(new ArrayList<String>(Arrays.asList(store.picture(advert.get("picture")), text(advert, "id"),
					text(advert, "title"), ADVERT)));
		}
		Map<String, Object> teacher = store.teacher(request);
		for (Object item : store.list("activities")) {
			Map<String, Object> activity = (Map<String, Object>) item;
			if (teacher.get("unit_id").equals(activity.get("unit_id")) && "1".equals(activity.get("status"))) {
				rows.add(new ArrayList<String>(Arrays.asList(store.picture(activity.get("photo")),
						text(activity, "id"), text(activity, "title"), ACTIVITY)));
			}
		}
		Map<String, Object> answer = Store.ok();
		answer.put("ADACTLISTINFO", rows);
		return answer;
	}
}
