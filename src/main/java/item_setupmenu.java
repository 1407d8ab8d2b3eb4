/**
 * Groups tieude, diengiai and a nullable Boolean check, filled in by its constructor.
 */
public class item_setupmenu {
	String tieude, diengiai;
	Boolean check;

	public item_setupmenu(String tieude, String diengiai, Boolean check) {
		this.tieude = tieude;
		this.diengiai = diengiai;
		this.check = check;
	}
}
