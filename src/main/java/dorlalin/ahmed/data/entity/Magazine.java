/*
 * Holds a fixed, in-code catalogue of science magazines and opens a chosen one's site in the
 * news-details screen. Each entry is a plain object with a name, a site address, an image address
 * and a short description. GetMagazineList builds the catalogue. OpenMagazineDetails hands an
 * entry's Url to NewsDetailsActivity through the same intent extra that news items use. Nothing
 * here reads from or writes to the database.
 */
package dorlalin.ahmed.data.entity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import dorlalin.ahmed.sciencenewsfeed.NewsDetailsActivity;
import dorlalin.ahmed.utility.Configuration;

public class Magazine {

    /**
     * Display name; the catalogue lists its entries in alphabetical order of this name.
     */
    public String Name;
    /**
     * Site address, the only value handed to the details screen when the magazine is opened.
     */
    public String Url;
    /**
     * Left empty by every catalogue entry.
     */
    public String ImageUrl;
    /**
     * Free-text description; some entries build it by joining string literals.
     */
    public String Remarks;

    /**
     * Sets every field to an empty string, so none starts out null.
     */
    public Magazine() {
        this.Name = "";
        this.Url = "";
        this.ImageUrl = "";
        this.Remarks = "";
    }

    /**
     * Stores the arguments as given, nulls included. Catalogue calls pass the name, site address,
     * image address and description in that order.
     */
    public Magazine(String name, String url, String imageUrl, String remarks) {
        this.Name = name;
        this.Url = url;
        this.ImageUrl = imageUrl;
        this.Remarks = remarks;
    }

    /**
     * Builds a new list on every call, so a caller can change the list it gets without affecting
     * later calls; the list holds 26 entries.
     */
    public static List<Magazine> GetMagazineList(){
        List<Magazine> result = new ArrayList<>();
        // The description is joined from two literals and ends with a trailing space.
        result.add(new Magazine("21st Century Science and Technology",
                "http://www.21stcenturysciencetech.com/",
                "",
                "Magazine challenges the assumptions of modern scientific dogma, including quantum mechanics," +
                        " relativity theory, biological reductionism, and the formalization and separation of mathematics from physics. "));
        result.add(new Magazine("American Indian Science and Engineering Society",
                "http://www.aises.org/",
                "",
                "AISES works toward a goal of increasing the number of American Indian and Alaskan Native "
                        + "professionals in the engineering, science and technology fields."));
        result.add(new Magazine("American Scientist",
                "http://www.americanscientist.org/",
                "",
                "Features articles written by prominent scientists and engineers, reviewing important work in fields that range from molecular biology to computer engineering."));
        result.add(new Magazine("Cosmos",
                "http://www.cosmosmagazine.com/",
                "",
                "Australian magazine covering science from many angles: art, design, travel, interviews, humour, history and opinion."));
        result.add(new Magazine("Discover Magazine",
                "http://discovermagazine.com/",
                "",
                "Explores all areas of science from archeology to ecology, technology to medicine, and astronomy to physics."));
        result.add(new Magazine("Fortean Times",
                "http://www.forteantimes.com/",
                "",
                "Monthly magazine of news, reviews and research on strange phenomena and experiences, curiosities, prodigies and portents."));
        result.add(new Magazine("Geotimes",
                "http://www.geotimes.org/",
                "",
                "News magazine for the earth and environmental sciences published by the American Geological Institute."));
        result.add(new Magazine("Guru",
                "http://gurumagazine.org/",
                "",
                "Bi-monthly magazine targeted toward a more general reader, offering articles on current affairs, news and features from a scientific slant."));
        result.add(new Magazine("Home Power Magazine",
                "http://www.homepower.com/",
                "",
                "Learn how you can use solar, hydro-electric, or wind energy to provide your home or business with electricity."));
        result.add(new Magazine("Ispectrum Magazine",
                "http://ispectrummagazine.com/wp/",
                "",
                "http://ispectrummagazine.com/wp/"));
        result.add(new Magazine("Issues in Science and Technology",
                "http://www.issues.org/",
                "",
                "Forum for discussion of public policy related to science, engineering, and medicine."));
        result.add(new Magazine("Natural History",
                "http://www.naturalhistorymag.com/",
                "",
                "Magazine of science, nature, and culture. The Web site includes selections from the current issue, editors' Picks from the Past, blog, and information for subscribers."));
        // The description is joined from two literals, and the space at the end of the first keeps
        // the two sentences apart.
        result.add(new Magazine("Nature",
                "http://www.nature.com/",
                "",
                "One of the most popular scholarly websites with science news, features and analysis, blogs and multimedia specials. " +
                        "Publisher of many science magazines and journals."));
        result.add(new Magazine("New Scientist",
                "http://www.newscientist.com/",
                "",
                "Provides daily science and technology news from around the world. Regular sections include interviews with high-profile personalities, essays, book reviews and bestseller lists."));
        // This address has a path after the host, as does the earlier one ending in /wp/. The full
        // address, path included, is what OpenMagazineDetails passes on.
        result.add(new Magazine("ORIC Publications",
                "http://www.oricpub.com/journals",
                "",
                "Broad-based open access e-publisher, publish in all fields of Science in both book and journal format."));
        result.add(new Magazine("Popular Science",
                "http://www.popsci.com/",
                "",
                "Covers the latest developments in electronics, communications, cars, tools, aviation, space exploration, science, energy, photography and technology."));
        result.add(new Magazine("SciDev.net",
                "http://www.scidev.net/",
                "",
                "Reports on science and technology with particular relevance to sustainable development and the needs of developing countries."));
        result.add(new Magazine("Science Daily",
                "http://www.sciencedaily.com/",
                "",
                "Online magazine covering the latest discoveries in science and technology. News articles are selected from news releases submitted by leading universities around the world."));
        result.add(new Magazine("Science Magazine",
                "http://www.sciencemag.org/",
                "",
                "Provides news stories, research reports, and commentary articles in a searchable database, enhanced by additional information, links, and multimedia."));
        result.add(new Magazine("Science News",
                "http://www.sciencenews.org/",
                "",
                "Weekly news magazine covering the most important research in all fields of science."));
        result.add(new Magazine("ScienceBase.com",
                "http://www.sciencebase.com/",
                "",
                "News, views, and interviews from David Bradley, freelance science writer and journalist."));
        result.add(new Magazine("Scientific American",
                "http://www.sciam.com/",
                "",
                "Provides the latest news and features on science issues that matter including earth, environment, and space."));
        result.add(new Magazine("Seed",
                "http://www.seedmagazine.com/",
                "",
                "Magazine looks at big ideas in science, important issues at the intersection of science and society, and the people driving global science culture."));
        result.add(new Magazine("Skeptic",
                "http://www.skeptic.com/",
                "",
                "Magazine devoted to promoting scientific skepticism and resisting the spread of pseudoscience, superstition, and irrational beliefs."));
        result.add(new Magazine("Smithsonian Magazine",
                "http://www.smithsonianmag.com/",
                "",
                "Explores lifestyles, cultures, people, science and technology. Includes photo essays and in-depth articles highlighting current Smithsonian museum exhibits."));
        result.add(new Magazine("World Science",
                "http://www.world-science.net/",
                "",
                "News site aimed at timely reporting of global science developments not always covered in the general media."));
        // The list keeps the order of the add calls, which is alphabetical by name. For example, a
        // name starting Scid comes before one starting Scie, because d sorts before e.
        return result;
    }

    public void OpenMagazineDetails(Activity activity){
        // Targets NewsDetailsActivity, the same screen NewsItem opens, so a magazine and an
        // article are shown the same way from a Url alone.
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        // Only Url travels in the intent, under the news-link key; the name, image and description
        // are not passed.
        intent.putExtra(Configuration.PA_INTENT_NEWS_LINK, this.Url);
        activity.startActivity(intent);
    }
}
