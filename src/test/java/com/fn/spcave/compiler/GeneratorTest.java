/*
 * Writes sites under a fresh temporary site/ folder and runs Main.generate into out/. Each test
 * then checks the files in each locale folder and in the output root. Both success and error paths
 * are covered, the latter through failure(). Shared inputs are the PROJECT file and the write/read
 * helpers. Several tests overwrite index.sct and generate again within one test.
 */
package com.fn.spcave.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generates small sites, written into a temporary folder, the way the command line start does.
 */
public class GeneratorTest {

	/**
	 * Two locales, en and cs. The plugin class must load, or every generate call fails with a
	 * plugin error.
	 */
	private static final String PROJECT = "<project><locale name='en'/><locale name='cs'/>"
		+ "<plugin class='com.fn.station.News'/></project>";

	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so tests share no
	 * files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * mkdirs allows nested names such as "parts/head.sch". An existing file is overwritten, which
	 * lets a test replace index.sct between runs.
	 */
	private void write( String name, String text ) throws Exception {
		File f = new File(tmp.getRoot(), "site/"+name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private File out( String name ) {
		return new File(tmp.getRoot(), "out/"+name);
	}

	private String read( String name ) throws Exception {
		return new String(Files.readAllBytes(out(name).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The project file sits in site/, which makes site/ the input tree and out/ the output root.
	 */
	private void generate( String project ) throws Exception {
		write("project.scp", project);
		Main.generate(new File(tmp.getRoot(), "site/project.scp"), new File(tmp.getRoot(), "out"));
	}

	/// Runs the site and returns the error message
	private String failure( String project ) throws Exception {
		try {
			generate(project);
		} catch( ScException e ) {
			return e.getMessage();
		}
		// Reached only if generate finished without an exception.
		fail("no error");
		return null;
	}

	@Test
	public void generatesOneFolderALocale() throws Exception {
		write("index.sct", "<p>@get('locale'), @getPath()</p>");
		// A "_none" file is written only into the output root with the suffix removed, as the
		// checks below show.
		write("robots_none.txt", "robots");
		write("logo_en.txt", "english");
		write("logo_cs.txt", "czech");
		// "_us" is not a locale name, so the file keeps its name.
		write("docs/about_us.html", "about");
		write("news_list.sct", "list");
		generate(PROJECT);
		assertEquals("<p>en, /en/index.html</p>", read("en/index.html"));
		assertEquals("<p>cs, /cs/index.html</p>", read("cs/index.html"));
		assertEquals("robots", read("robots.txt"));
		assertFalse(out("en/robots.txt").exists());
		assertEquals("english", read("en/logo.txt"));
		assertEquals("czech", read("cs/logo.txt"));
		assertEquals("about", read("cs/docs/about_us.html"));
		assertEquals("list", read("en/news_list.html"));
		assertFalse(out("en/project.scp").exists());
	}

	@Test
	public void runsTheTemplateLanguage() throws Exception {
		write("parts/head.sch", "[@get('title')]");
		write("index.sct", "@set('title', @cat('T', 1))@include( parts/head.sch )\n"
			+ "@set('i', 3)@while(@not(@eq(@get('i'), 0)))\n@begin\n@get('i');@set('i', @sub(@get('i'), 1))\n@end"
			+ "@if(@seq(@get('locale'), 'cs'))\n@begin\ncs\n@end\n@else\n@begin\nother\n@end"
			+ "@add(2000000000, 2000000000) @@ @add(1, 1.5)");
		generate(PROJECT);
		// Trace: the loop prints 3;2;1; while i counts down to 0. For en, @seq is false, so
		// "other" is output. 2000000000+2000000000 gives 4000000000, above int's 2147483647,
		// without wrapping. "@@" yields "@", and 1+1.5 gives 2.5.
		assertEquals("[T1]3;2;1;\nother\n4000000000 @ 2.5", read("en/index.html"));
		assertTrue(read("cs/index.html").contains("1;\ncs\n"));
	}

	@Test
	public void takesTextsFromTheLocalesBundle() throws Exception {
		// "not a text" has no '=' and is skipped, and the spaces around '=' are trimmed.
		write("messages.scc", "hello = Hello @get('who')\nnot a text\nbye=Bye\n");
		write("messages_cs.scc", "hello = Ahoj @get('who')\nbye = Nashle\n");
		write("index.sct", "@set('who', 'you')@text('messages', 'hello', 'bye')");
		generate(PROJECT);
		// There is no messages_en.scc, so en uses the plain bundle. cs uses messages_cs.scc.
		assertEquals("Hello youBye", read("en/index.html"));
		assertEquals("Ahoj youNashle", read("cs/index.html"));
	}

	@Test
	public void reportsErrorsWithTheirPlace() throws Exception {
		write("index.sct", "a\n@begin\nb\n");
		assertTrue(failure(PROJECT).endsWith("index.sct:4: @end not found"));

		write("messages.scc", "\nhello = @get('x'\n");
		write("index.sct", "@text('messages', 'none')");
		assertTrue(failure(PROJECT).endsWith("messages.scc: Unknown text key 'none'"));
		write("index.sct", "@text('messages', 'hello')");
		assertTrue(failure(PROJECT).startsWith("Line 2:"));

		// The message must name both the project file and the missing class.
		String message = failure("<project><plugin class='com.fn.NoSuch'/></project>");
		assertTrue(message, message.contains("project.scp") && message.contains("com.fn.NoSuch"));
	}

	@Test
	public void scriptsWriteOnlyTheFilesTheyName() throws Exception {
		write("pages.scs", "@set('n', 1)@while(@leq(@get('n'), 2))\n@begin\n@clearBuffer\n"
			+ "page @get('n')\n@dumpBuffer(@cat('page', @get('n'), '.html'))\n@set('n', @add(@get('n'), 1))\n@end");
		generate(PROJECT);
		// @clearBuffer empties the output on each pass. Each @dumpBuffer writes one named page,
		// and each locale gets both pages.
		assertEquals("\npage 1", read("en/page1.html"));
		assertEquals("\npage 2", read("cs/page2.html"));
		assertFalse(out("en/pages.html").exists());

		write("pages.scs", "\n@set('n')");
		assertTrue(failure(PROJECT).contains("pages.scs:2: "));
	}

	@Test
	public void listsNews() throws Exception {
		String entries = "<news><e year='2024'><title>A</title></e><e day='5' month='6' year='2025'><title>B</title></e>"
			+ "<e year='2024'><title>C</title></e><e year='2023'><title>D</title></e></news>";
		write("news.xml", entries);
		write("news_cs.xml", "<news><e year='2020'><title>Z</title></e></news>");
		write("index.sct", "@set('nf', @loadNewsFile('news.xml'))@getNewsMinYear(@get('nf'))-@getNewsMaxYear(@get('nf'))"
			+ "@news('news.xml', 2, 0)@begin|@get('news_title')@end"
			+ "@news('news.xml', -1, 2024)@begin|@get('news_title')@end"
			+ "@news('news.xml', 0, 0)@begin|@get('news_title')@end"
			+ "@news('news.xml', 1, 2025)@begin|@get('news_day').@get('news_month')@end");
		generate(PROJECT);
		// Trace: the years give 2023-2025. The calls then contribute |A|B, |A|C, nothing, and
		// |5.6.
		assertEquals("2023-2025|A|B|A|C|5.6", read("en/index.html"));
		// The cs variant replaces the whole news file, so only Z from 2020 is seen.
		assertEquals("2020-2020|Z", read("cs/index.html"));

		write("index.sct", "@getNewsMaxYear('news.xml')");
		// A plain string instead of a loaded news value fails with a message that has no file
		// place.
		assertEquals("Invalid argument of @getNewsMaxYear function", failure(PROJECT));
	}

}
