/*
 * Plain holder for one promoted app's text fields and an integer adMarketing value, read and
 * written only through getters and setters. There is no logic, so each getter returns exactly what
 * its setter last stored, and unset fields stay null for the strings and 0 for adMarketing.
 */
package unnamed;

/**
 * One of the developer's promoted apps, as listed under MORE_APP in the stored settings response.
 */
public class MoreAppItem {
    private String name, logo, packageName, banner, shortDescription, fullDescription;
    private int adMarketing;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * SpecialAppFragment passes this value to AdManager.openMarketApp when the app's row is
     * tapped.
     */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public int getAdMarketing() {
        return adMarketing;
    }

    public void setAdMarketing(int adMarketing) {
        this.adMarketing = adMarketing;
    }
}
