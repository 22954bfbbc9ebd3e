/*
 * Holds a platform id, language id and two strings that readDetailInfo fills in place; both
 * strings start empty.
 */
package image.codec;

final class NameEntry
{
	int platformId;
	int languageId;
	String text;
	String altText;
//============================================================================
	NameEntry()
	{
		platformId = 0;
		languageId = 0;
		text = "";
		altText = "";
	}
}
