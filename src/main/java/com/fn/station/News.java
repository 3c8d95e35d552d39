/*
 * Registers the news keyword and the three news functions with the global registries by class
 * name, so a renamed or moved class must also be renamed here.
 */
package com.fn.station;

import com.fn.spcave.compiler.FunctionsRegistry;
import com.fn.spcave.compiler.KeywordsRegistry;
import com.fn.spcave.compiler.Plugin;
import com.fn.spcave.compiler.ScException;

public class News implements Plugin
{
	public void register() throws ScException
	{
		KeywordsRegistry.addKeyword("news", "com.fn.station.NewsKeyword", true);
		FunctionsRegistry.addFunction("loadNewsFile", "com.fn.station.LoadNewsFileFunction");
		FunctionsRegistry.addFunction("getNewsMinYear", "com.fn.station.GetNewsMinYearFunction");
		FunctionsRegistry.addFunction("getNewsMaxYear", "com.fn.station.GetNewsMaxYearFunction");
	}
}
