package com.longtailvideo.jwplayer.core.c;

import android.content.Context;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.q;
import com.longtailvideo.jwplayer.e.g;
import com.longtailvideo.jwplayer.license.LicenseUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the JW Player core files into the app's files directory and loads the
 * player container page into the web view of every registered player.
 * Registered providers and listeners are notified when the core or the page
 * is ready, or when loading failed.
 */
public final class d implements com.longtailvideo.jwplayer.core.c.a.a_2, com.longtailvideo.jwplayer.core.c.b.a,
		com.longtailvideo.jwplayer.core.d.c.a {
	
	// The single global instance of this class
	private static d a;
	
	/**
	 * The SDK version of this player
	 */
	private final String c;
	
	/**
	 * The context of the application
	 */
	private final Context b;
	
	/**
	 * Interface which callback is called when the player core has been loaded or failed to load
	 */
	public static interface a {
		void a(byte manifestId);
		void a(c message);
	};
	
	/**
	 * Interface called when the player page in the web view is ready
	 */
	public static interface b {
		void a();
	};
	
	// Holds weak references to the registered players, providers and listeners
	private final List<WeakReference<b>> g_2;
	private final List<WeakReference<q>> e;
	private final List<WeakReference<com.longtailvideo.jwplayer.core.a.d>> f;
	private final List<WeakReference<a>> h;
	
	/**
	 * The directory in which to store the core files.
	 */
	private final String d;
	
	/**
	 * Enqueued player core loading process; Nonnull if there is a load in progress
	 */
	private com.longtailvideo.jwplayer.core.c.b i;
	
	/**
	 * The last started player core manifest task.
	 */
	private com.longtailvideo.jwplayer.core.c.a j;
	
	/**
	 * Get an instance of the player core loader
	 * @param context An Android context (typically the app context)
	 * @param sdkVersion The SDK version of this player that's running
	 * @return An instance of the player core loader
	 */
	public synchronized static d a(Context context, String sdkVersion) {
		// The instance is static, so it keeps only the application context and never an activity
		// or view context. Later calls return the first instance and ignore their own sdkVersion.
		if (a == null) {
			a = new d(context.getApplicationContext(), sdkVersion);
		}
		return a;
	}
	
	private d(Context context, String sdkVersion) {
		this.b = context;
		this.c = sdkVersion;
		// Page listeners are iterated through a snapshot, so a listener can unregister while it is
		// being notified without a ConcurrentModificationException. The other three lists are
		// plain ArrayLists.
		this.g_2 = new CopyOnWriteArrayList<WeakReference<b>>();
		this.e = new ArrayList<WeakReference<q>>();
		this.f = new ArrayList<WeakReference<com.longtailvideo.jwplayer.core.a.d>>();
		this.h = new ArrayList<WeakReference<a>>();
		d = context.getFilesDir() + "/jwplayer";
	}
	
	/**
	 * Add listeners to the player core loader and start loading the core if no load is running
	 * @param player The player interface impl
	 * @param provider The provider interface impl
	 * @param pageListener page listener instance
	 * @param loadListener load listener instance
	 */
	public final void a(q player, com.longtailvideo.jwplayer.core.a.d provider, final b pageListener, a loadListener) {
		player.a(this);
		e.add(new WeakReference<q>(player));
		f.add(new WeakReference<com.longtailvideo.jwplayer.core.a.d>(provider));
		g_2.add(new WeakReference<b>(pageListener));
		h.add(new WeakReference<a>(loadListener));
		// Only one core load runs at a time. A player that registers during a load joins it and is
		// served when that load's callbacks fire, because every completion path sets i back to
		// null.
		if(i == null) {
			i = new com.longtailvideo.jwplayer.core.c.b(b, d, c, this);
			i.execute();
		}
	}
	
	/**
	 * Remove listeners from the player core loader
	 * @param player The player interface impl
	 * @param provider The provider interface impl
	 * @param pageListener The page listener
	 * @param loadListener The load listener
	 */
	public final void b(q player, com.longtailvideo.jwplayer.core.a.d provider, final b pageListener, a loadListener) {
		player.b(this);
		WeakReference<q> player2 = null;
		// Entries are matched by identity. If the same object was registered twice, only the last
		// matching reference is removed. If nothing matches, remove(null) changes nothing, because
		// the lists never hold null elements.
		for(WeakReference<q> player1 : e) {
			if(player1.get() == player) {
				player2 = player1;
			}
		}
		e.remove(player2);
		
		WeakReference<com.longtailvideo.jwplayer.core.a.d> provider2 = null;
		for(WeakReference<com.longtailvideo.jwplayer.core.a.d> provider1 : f) {
			if(provider1.get() == provider) {
				provider2 = provider1;
			}
		}
		f.remove(provider2);
		
		WeakReference<b> pageListener2 = null;
		for(WeakReference<b> pageListener1 : g_2) {
			if(pageListener1.get() == pageListener) {
				pageListener2 = pageListener1;
			}
		}
		g_2.remove(pageListener2);
		
		WeakReference<a> loadListener2 = null;
		for(WeakReference<a> loadListener1 : h) {
			if(loadListener1.get() == loadListener) {
				loadListener2 = loadListener1;
			}
		}
		h.remove(loadListener2);
	}
	
	/**
	 * Starts the manifest task for this SDK version, which stores the core files in the core directory.
	 *
	 * @param manifestId the ID of the manifest
	 */
	@Override public void a(byte manifestId) {
		String manifestUrl = "https://ssl.p.jwpcdn.com/android/#SDK_VERSION#/manifest";
		// The manifest path carries the SDK version, so each SDK version fetches its own set of
		// core files.
		manifestUrl = manifestUrl.replace("#SDK_VERSION#", c);
		String coreUrl = d + "/jw_core";
		j = new com.longtailvideo.jwplayer.core.c.a(this.b, manifestUrl, coreUrl, this, manifestId);
		j.execute();
	}
	
	/**
	 * Builds the player container page with the given JS/CSS files, loads it into the
	 * web view of every registered player and then notifies the load listeners.
	 *
	 * @param contentList a list of local JS/CSS files
	 * @param manifestId the ID of the manifest
	 */
	@Override public void a(List<String> contentList, byte manifestId) {
		for(WeakReference<q> player : e) {
			q player1 = player.get();
			if(player1 != null) {
				// The core path is built from each player's own context rather than from d. It is
				// the same directory when both contexts share a files dir, for example files
				// "/x/files" gives "/x/files/jwplayer/jw_core".
				String coreDir = player1.a.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
				// Relative src and href values in the page resolve against this base, which ends
				// in the core directory path plus a trailing slash.
				String baseURL = "https://intercept.jw/" + coreDir + "/";
				String licenseText = LicenseUtil.getLicenseKey(player1.a);
				
				String containerHtml = g.a(new File(coreDir + "/jwplayer_container.html"));
				List<String> validJS = new ArrayList<String>();
				validJS.add("mobile_workarounds.js");
				validJS.add("jwplayer.js");
				validJS.add("jwplayer.compatibility.js");
				validJS.add("controlbar.js");
				validJS.add("html5_provider_mobile.js");
				// Each replace inserts just before "</head>", so tags appear in contentList order.
				// The order of the names in validJS does not matter, only membership. A file that
				// is neither listed nor .css gets no tag.
				for (String s : contentList) {
					if (validJS.contains(s)) {
						containerHtml = containerHtml.replace("</head>", "<script type=\"text/javascript\" src=\"" + s + "\"></script></head>");
					} else {
						if(s.endsWith(".css")) {
							containerHtml = containerHtml.replace("</head>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + s + "\" /></head>");
						}
					}
					// Every file is passed on with its full path, whether or not it got a tag. CSS
					// files live in the css subdirectory.
					player1.n_2.a(coreDir + "/" + (s.endsWith(".css") ? ("css/" + s) : s));
				}
				// These three tags are inserted after all content tags, so they come later in the
				// head than every content script.
				containerHtml = containerHtml.replace("</head>", "<script>jwplayer.key=mk.mtp(\"" + licenseText + "\");</script></head>");
				containerHtml = containerHtml.replace("</head>", "<script>analyticsValues=" + player1.i.toJson().toString() + ";</script></head>");
				containerHtml = containerHtml.replace("</head>", "<script type=\"text/javascript\" src=\"" + "jw_pings.js" + "\"></script></head>");
				player1.c.loadDataWithBaseURL(baseURL, containerHtml, "text/html", "UTF-8", "about:blank");
			}
		}
		
		// Load listeners are told once, after every live player has been given its page.
		for(WeakReference<a> loadListener : h) {
			a l = loadListener.get();
			if(l != null) {
				l.a(manifestId);
			}
		}
		
		// Clearing i lets the next registration start a fresh load.
		i = null;
	}
	
	/**
	 * Reports the error to the providers and the load listeners.
	 */
	@Override public void b(c message) {
		// The second argument is always null here. Both error callbacks report to the providers
		// and the load listeners in the same way.
		for(WeakReference<com.longtailvideo.jwplayer.core.a.d> provider : f) {
			com.longtailvideo.jwplayer.core.a.d provider1 = provider.get();
			if(provider1 != null) {
				provider1.a(message.b, null);
			}
		}
		
		c(message);
		i = null;
	}
	
	/**
	 * Reports the error to the providers and the load listeners.
	 */
	@Override public void a(c message) {
		for(WeakReference<com.longtailvideo.jwplayer.core.a.d> provider : f) {
			com.longtailvideo.jwplayer.core.a.d provider1 = provider.get();
			if(provider1 != null) {
				provider1.a(message.b, null);
			}
		}
		
		c(message);
		i = null;
	}
	
	/**
	 * Notifies the page listeners.
	 * @param view the current WebView object
	 */
	@Override public void a(WebView view) {
		for(WeakReference<b> listener : g_2) {
			b l = listener.get();
			if(l != null) {
				l.a();
			}
		}
		// Page readiness also ends the current load cycle, the same as success and failure do.
		i = null;
	}
	
	private void c(c message) {
		for(WeakReference<a> loadListener : h) {
			a l = loadListener.get();
			if(l != null) {
				l.a(message);
			}
		}
	}
}
