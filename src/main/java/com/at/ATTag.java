/*
 * Singleton tracker that turns ATParams into hit URLs and sends them over HTTP, or stores them
 * through ATDbHelper for resending later. getInstance builds the one instance, which reads device
 * info, network access and launch counters from SharedPreferences; track passes params to
 * dispatch. Depending on offlineMode, dispatch either stores a URL at once or queues an operation
 * on a shared stack that a single-thread executor drains. Each queued run first resends stored
 * tasks, then sends the new hit or stores it on failure. URLs longer than MAX_CHARS_PER_HIT are
 * split into numbered pieces that are queued as separate operations.
 */
package com.at;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Stack;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

public class ATTag {

	/**
	 * Sent as the vtag parameter of every URL built by buildUrl.
	 */
	private static final String VERSION = "1.3." + "000";

    /**
     * URLs longer than this go through splitHits instead of a single GET, and splitHits sizes
     * every piece against it.
     */
    private static final int MAX_CHARS_PER_HIT = 1600;

    /**
     * Parameter name that tags each split piece as "index-total-id-".
     */
    private static final String SPLIT_SEPARATOR = "mh";

    /**
     * Written in place of data that cannot fit in a piece even on its own.
     */
    private static final String SPLIT_ERROR_CHAR = "AT_HITERROR";

	public static enum OfflineMode {

		OfflineModeNever,

		OfflineModeRequired,

		OfflineModeAlways
	}

	/**
	 * Set once by getInstance; later calls return it and ignore their arguments.
	 */
	private static ATTag instance = null;
	/**
	 * logDebug prints only while this is true.
	 */
	private static boolean debugEnabled;

	private Context context;
	/**
	 * Chooses the path dispatch takes and whether unsent hits are stored; public, so callers can
	 * change it after getInstance.
	 */
	public OfflineMode offlineMode;
	private String protocol = "http";
	private String domainSuffix;
	private String host;
	private String siteId;
    private String label;
	private ATDbHelper dbHelper;
    private ATReachability reachability;
    private ATPhoneInformation phoneInformation;
	private String firstLaunchDate;
    private int firstLaunchCount;
    private int sinceLaunchCount;
    private long daysSinceLastLaunch;
    /**
     * One worker thread, so queued operations are processed one at a time.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    /**
     * Shared between callers of enqueue and the executor thread, and every access locks on it.
     * Items go in at index 0 and pop takes the last element, so the oldest operation is taken
     * first.
     */
    private final Stack<ATTagOperation> operationStack = new Stack<ATTagOperation>();

    /**
     * Each execute call pops a single operation, matching the single item each enqueue adds; an
     * empty stack makes the run do nothing.
     */
    private final Runnable queueRunner = new Runnable() {

		@Override
		public void run() {

			ATTagOperation operation = null;
			synchronized (operationStack) {

				if (!operationStack.empty()) {

					operation = operationStack.pop();
				}
			}

			if (operation != null) {

				processQueuedOperation(operation);
			}
		}
	};

    /**
     * Local time of the hit with "x" between fields, e.g. 14:05:09 becomes "14x05x09".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH'x'mm'x'ss", Locale.getDefault());

	private ATTag(Context context, String host, String siteId, String label, final OfflineMode offlineMode) {

		this.host = host;
		this.siteId = siteId;
        this.label = label;
        this.offlineMode = offlineMode;
        domainSuffix = ".xiti.com";
		this.context = context;

		// initializare baza de date (storage)
		initDatabase(this.context);

        // obtinere network info
        reachability = new ATReachability(this.context);

        // obtinere informatii despre device
        phoneInformation = new ATPhoneInformation(this.context);

        // initializare SharedPreferences
        SharedPreferences preferences = this.context.getSharedPreferences("ATPrefs", Context.MODE_PRIVATE);
        // An empty date means no first launch is recorded yet; buildUrl fills it on the first hit.
        // The count is persisted, so lch=1 is sent on only the first two hits ever built.
        firstLaunchDate = preferences.getString("ATFirstLaunch", "");
        firstLaunchCount = preferences.getInt("ATFirstLaunchCount", 0);
        // Not persisted: after each start, the first two hits built carry the
        // days-since-last-launch value.
        sinceLaunchCount = 0;

        // determinare zile de la ultima lansare
        updateLastLaunch(preferences);
	}

    /**
     * Computes whole days between the stored last-launch day (parsed as midnight) and now, then
     * stores today. E.g. a stored day three days ago with now at 09:00 gives 3.375 days of
     * milliseconds, truncated to 3. With nothing stored the gap is 0; a parse failure leaves the
     * previous value, 0 on a new instance.
     */
    private void updateLastLaunch(SharedPreferences preferences) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        String lastLaunch = preferences.getString("ATLastLaunch", "");
        Date now = new Date();

        if (lastLaunch.length() == 0) {

            daysSinceLastLaunch = 0;

        } else {
            try {

                Date lastDate = formatter.parse(lastLaunch);
                long lastDateMillis = lastDate.getTime();
                long nowMillis = now.getTime();
                daysSinceLastLaunch = (nowMillis - lastDateMillis) / (1000 * 60 * 60 * 24);

            } catch (ParseException e) {

                e.printStackTrace();
            }
        }

        // se face update date imediat, indiferent de tipul hit-ului
        preferences.edit().putString("ATLastLaunch", formatter.format(now)).commit();
    }

	/**
	 * Only the first call's arguments take effect; the mode always starts as OfflineModeNever.
	 */
	public static ATTag getInstance(Context context, String host, String siteId, String label) {

		if (instance == null) {

			instance = new ATTag(context, host, siteId, label, OfflineMode.OfflineModeNever);
		}

		return instance;
	}

	/**
	 * Before getInstance has run, the params are only logged as an error and dropped.
	 */
	public static void track(ATParams params) {

		if (instance == null) {

            logError("Error when trying to use ATTag", new IllegalStateException("ATTag must be initialized before use."));
		} else {

			instance.dispatch(params);
		}
	}

	/**
	 * OfflineModeAlways builds the URL with country "offline" and stores it right away on the
	 * calling thread. The other two modes wrap the params in an operation, so the URL is built
	 * later on the queue thread with the connection type known at that moment.
	 */
	private void dispatch(ATParams params) {

		// folosim metoda de offline mode setat din afara sistemului
		if (offlineMode == OfflineMode.OfflineModeAlways) {

			params.setCountry("offline");
			String url = buildUrl(params);

			storeUrl(url);
		} else if (offlineMode == OfflineMode.OfflineModeRequired) {

			ATTagOperation operation = new ATTagOperation(params, false, ATTagOperation.defaultType);
			enqueue(operation);
		} else if (offlineMode == OfflineMode.OfflineModeNever) {

			ATTagOperation operation = new ATTagOperation(params, true, ATTagOperation.defaultType);
			enqueue(operation);
		}
	}

	private String buildUrl(ATParams params) {

		StringBuilder b = new StringBuilder(this.protocol);
		b.append("://").append(this.host).append(this.domainSuffix).append("/hit.xitif");

		// perechea cheie:valoare (ambele init cand se instantiaza obiectul)
		b.append('?');
		b.append("s").append('=').append(this.siteId);

		// versiunea trackerului
		b.append('&');
		b.append("vtag").append('=');
		b.append(VERSION);

        if (params != null) {

            String pageParameters = params.toString();
            b.append(pageParameters);

            if (!params.hasSecondarySession() && !TextUtils.isEmpty(this.label)) {

                b.append('&');
                b.append(ATParams.KEY.SECONDARY_SESSION);
                b.append('=');
                // The single-argument URLEncoder.encode uses the platform default charset.
                b.append(URLEncoder.encode(this.label));
            }
        } else {

            if (!TextUtils.isEmpty(this.label)) {

                b.append('&');
                b.append(ATParams.KEY.SECONDARY_SESSION);
                b.append('=');
                b.append(URLEncoder.encode(this.label));
            }
        }

        String deviceInformation = phoneInformation.toString();
        b.append(deviceInformation);

        b.append('&');
		b.append(ATParams.KEY.NAME).append('=');
		// Time of building in seconds with a fractional part, via appendTimestamp.
		appendTimestamp(b, System.currentTimeMillis());

        // ora locala a hit-ului
        String timeString = timeFormat.format(new Date());
        b.append('&');
		b.append(ATParams.KEY.HL).append('=');
        b.append(URLEncoder.encode(timeString));

        // first launch
        b.append('&');
        b.append(ATParams.KEY.LCH).append('=');

        // Hits built while the persisted count is below 2 carry lch=1 and, when one is known, the
        // store referrer; later hits carry lch=0.
        if (this.firstLaunchCount < 2) {

            SharedPreferences preferences = this.context.getSharedPreferences("ATPrefs", Context.MODE_PRIVATE);

            if (this.firstLaunchDate == "") {

                // On the first such hit today becomes the first-launch date and is persisted.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Date now = new Date();
                this.firstLaunchDate = formatter.format(now);
                preferences.edit().putString("ATFirstLaunch", this.firstLaunchDate).commit();
            }

            this.firstLaunchCount++;
            preferences.edit().putInt("ATFirstLaunchCount", this.firstLaunchCount).commit();
            b.append("1");

            // ATRefStore
            String refStore = ATReceiver.getRefStore(this.context);
            if (refStore != null) {

                b.append('&');
                b.append(ATParams.KEY.REFSTORE).append('=');
                b.append(refStore);
            }
        } else {

            b.append("0");
        }

        // FLD First launch date
        b.append('&');
        b.append(ATParams.KEY.FLD).append('=');
        // Empty until the first hit has set the first-launch date.
        b.append(this.firstLaunchDate);

        // DSLU zile de la ultima lansare
        if (this.sinceLaunchCount < 2) {

            b.append('&');
            b.append(ATParams.KEY.DSLU).append('=');
            b.append(daysSinceLastLaunch);
            // Counts per process, so only the first two hits after each start report the day gap.
            this.sinceLaunchCount++;
        }

		// Adaugare informatie daca hit-ul este sau nu dupa un task in background
		ATParams.BackgroundType bgType = params.getBackgroundType();
		if (bgType == ATParams.BackgroundType.TASK) {

			b.append('&');
			b.append("bg").append('=');
			b.append("task");
		}

		return b.toString();
	}

	/**
	 * Long URLs are split and each piece is queued as a new operation, and the result stays true
	 * without a request being made here. For a single GET, a null response or an IOException
	 * (ClientProtocolException is one) gives false; any HTTP status counts as sent.
	 */
	private boolean sendRequest(String url) {
		
		boolean result = true;
		if (url.length() > MAX_CHARS_PER_HIT) {
			
			// Se face split mai jos
			sendLongUrl(url);
		} else {
			
			HttpGet get = new HttpGet(url);
			try {

				HttpResponse response = ATHttpManager.getInstance().execute(get);
				if (response == null) {

					logDebug("AT.RequestNoResponse" + "(" + url + ")", 1);
					result = false;
				} else {
					
					int statusCode = response.getStatusLine().getStatusCode();
					logDebug("AT.RequestSent" + " " + statusCode + " url" + "(" + url + ")", 1);
				}
				
			} catch (ClientProtocolException e) {
				
				logError("ClientProtocolException" + " " + "AT.doRequest" + "(" + url + ")" + " !", e);
				result = false;
			} catch (IOException e) {

				logError("IOException" + " " + "AT.doRequest" + "(" + url + ")" + " !", e);
				result = false;
			} finally {

				// Releases the connection on every path; the response body is not read.
				get.abort();
			}
		}
		
		return result;
	}

	private void initDatabase(Context context) {

		this.dbHelper = new ATDbHelper(context);
	}

	private void storeUrl(String url) {

		// Stores the bare URL; the queue path uses insertTask with the whole operation instead.
		this.dbHelper.addTask(url);
	}

	/*
	 * NU uita sa le faci close dupa !
	 */
	private void processOperation(ATTagOperation operation) {

		// Only generic operations are stored: one with params is rebuilt with country "offline",
		// one without keeps its URL, e.g. a split piece. An operation loaded from storage is left
		// as it is, so a failed resend keeps its row.
		if (operation.getType() == ATTagOperation.defaultType) {

            ATParams params = operation.getParams();
            if (params != null) {

                params.setCountry("offline");
                operation.setUrl(buildUrl(params));
            }

            // Only URLs containing "http" are inserted.
            if (operation.getUrl().indexOf("http", 0) != -1) {

				dbHelper.insertTask(operation);
            }
		}
	}

	private void sendOrStore(ATTagOperation operation) {

		// Under OfflineModeNever an unsent hit is dropped; the other modes store it.
		if (offlineMode != OfflineMode.OfflineModeNever) {

			processOperation(operation);
		}
		
	}

	private void deleteOperationById(int id) {

		dbHelper.deleteTask(id);
	}

	/**
	 * Operations loaded from storage carry their row id in type, so a successful send deletes that
	 * row; new hits have defaultType and nothing is deleted.
	 */
	private boolean sendOperation(ATTagOperation operation) {

		boolean success = sendRequest(operation.getUrl());

		// se continua stergerea daca sunt indeplinite conditiile
		if (operation.getType() != ATTagOperation.defaultType & success) {

			// delete operation by id
			deleteOperationById(operation.getType());
		}

		return success;
	}

	private void processQueuedOperation(ATTagOperation operation) {

		// Runs on the executor thread. Without a network the new hit goes straight to sendOrStore.
		ATReachability.NetworkStatus status = reachability.getNetworkStatus();

		if (status != ATReachability.NetworkStatus.NotReachable) {

			boolean flag = true;
			// iteram prin lista de elemente persistate
			ArrayList<ATTagOperation> allOperations = dbHelper.getTasks();
			Iterator<ATTagOperation> ops = allOperations.iterator();
			while (ops.hasNext()) {

				ATTagOperation o = ops.next();
				// Stored tasks are sent in getTasks order; the first failure stops the loop,
				// leaving later tasks and the new hit for another run.
				flag = sendOperation(o);
				if (!flag) {
					
					break;
				}
			}

			// Also true when nothing was stored, so the new hit is sent directly.
			if (flag) {

				// se continua lucrul pe operatie doar daca aceasta nu este empty (url sau params)
				if (!operation.isEmpty()) {

					// cand sunt top level operations se va face update de country (connection type)
					ATParams params = operation.getParams();
					if (params != null) {

						// The params get the current mode and network status before the URL is
						// rebuilt.
						params.setConnectionType(offlineMode, status);
						operation.setUrl(buildUrl(params));
					}

					// se incearca trimiterea imediata sau se persista in baza de date
					if (!sendOperation(operation)) {

						// nu se mai testeaza persistenta, de oricate ori se incearca
						// se incearca trimiterea in urmatorul ciclu
						sendOrStore(operation);
					}

				}
			} else {


                // A stored task just failed, so the new hit is not tried now.
                if (!operation.isEmpty()) {

                    // se persista in baza de date
                    sendOrStore(operation);
                }
			}
		} else {


            // se salveaza task-ul in stocare
			sendOrStore(operation);
		}

		// pentru persistent storage
		dbHelper.close();
	}

	/**
	 * Inserts at the front, then schedules one queueRunner run; any exception, e.g. a rejected
	 * execution, is swallowed here so track does not throw to its caller.
	 */
	private void enqueue(ATTagOperation operation) {

		try {

			synchronized (operationStack) {

				operationStack.add(0, operation);
			}

			executor.execute(queueRunner);
		} catch (Exception e) {
		}
		
	}

	public static void logDebug(String value, int rank) {

		// Only rank 1 messages are printed, and only while debugEnabled is set.
		if (rank == 1 && debugEnabled) {

			Log.d("ATXITI", "AT Debug Info :" + value);
		}
	}
	
	public static void logError(String value, Exception e) {

		Log.d("ATXITI", "AT Exception :" + value + " " + "\t " + " Error message :" + e.getMessage());
	}

	public static void appendTimestamp(StringBuilder urlBuilder, long value) {

		// Converts milliseconds to seconds and appends the fraction's Double.toString without its
		// leading "0". E.g. 1234567890123 gives 1234567890 followed by about ".123", possibly with
		// extra floating-point digits; a whole second gives ".0".
		double valueInSeconds = (double) value / 1000;
		long longPart = (long) valueInSeconds;
		String fractionPart = Double.toString(valueInSeconds - longPart);
		urlBuilder.append(longPart).append(fractionPart.length() > 1 ? fractionPart.substring(1) : "");
	}

    /**
     * Metoda care face split la url-ul mare.
     */
    private static ArrayList<String> splitHits(String url) {

        // Returns the pieces followed by the shared head as the last element. The head is
        // everything before the first "&", i.e. scheme, host, path and s=siteId. Other parameters
        // are packed greedily into pieces; list parameters whose value exceeds MAX_CHARS_PER_HIT
        // are cut at their separator and added element by element. Each piece is then prefixed
        // with "&mh=index-total-id-".
        ArrayList<String> result = new ArrayList<String>();
        HashMap<String, String[]> map = new HashMap<String, String[]>();

        // Identificare daca url-ul contine prametrii speciali care trebuie separati
        // De asemenea vectorul ce se formeaza va fi combinat cu valoarea cu care a inceput
        HashMap<String, String> special = new HashMap<String, String>();
        // List-valued parameters and the separator used to cut an oversized value into elements.
        special.put("ati", ",");
        special.put("atc", ",");
        special.put("pdtl", "|");
        special.put("stc", ",");
        special.put("dz", "|");

        // Obtinere lungime timestamp curent
        int timestampLength = String.valueOf(System.currentTimeMillis() / 1000).length();
        String tempUrl = url;

        Iterator<?> entries = special.entrySet().iterator();
        while (entries.hasNext()) {

            Map.Entry thisEntry = (Map.Entry) entries.next();
            String thisEntryKey = (String) thisEntry.getKey();

            // Matches the whole parameter, so the key's letters inside other names or values
            // are not taken for it.
            String keyParam = "&" + thisEntryKey + "=";
            if (url.contains(keyParam)) {

                // The value runs from after "=" to the next "&", or to the end of the URL when no
                // "&" follows.
                String sub = url.substring(url.indexOf(keyParam) + keyParam.length());
                int param = sub.indexOf("&");

                if (param > 0) {

                    sub = sub.substring(0, param);
                }

                // Taken out of the URL that is split on "&", so its separators and length stay out
                // of the general packing.
                tempUrl = tempUrl.replace("&" + thisEntryKey + "=" + sub, "");

                // Daca tot parametrul este mai mare de max
                // atunci se face split
                if (sub.length() > MAX_CHARS_PER_HIT) {

                    try {

                        String encoded = URLEncoder.encode(special.get(thisEntryKey), "UTF-8");
                        // split reads its argument as a regex, and the separator is matched in
                        // URL-encoded form, e.g. "," as "%2C".
                        String[] splitted = sub.split(encoded);
                        map.put(thisEntryKey, splitted);

                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();
                    }
                }
            }
        }

        String[] hitValues = tempUrl.split("&");
        List<String> parameters = Arrays.asList(hitValues);
        // Clonare pentru ca lista ii imutabila
        ArrayList<String> listOfValues = new ArrayList<String>(parameters);

        // Aflare parametrii tehnoligie si de site
        // Si sterg din lista fara ei
        String technicHits = listOfValues.get(0);
        // remove(Object) drops the first equal element, which is index 0 here.
        listOfValues.remove(technicHits);

        int lastIndex = 0;

        Iterator<String> iterator = listOfValues.iterator();
        while (iterator.hasNext()) {

            String thisItem = iterator.next();
            // A fixed 30-character margin added to every size check.
            int extra = 30;

            // lungimea hit-ului curent
            int length = 0;
            if (result.size() != 0) {

                length = result.get(result.size() - 1).length();
            }

            // While no piece exists the current length is 0. E.g. a 1000-character piece, a
            // 40-character head, the 30 margin and a 10-digit timestamp leave room for an item of
            // up to 520 characters, since 1000+40+30+10+520 = 1600.
            if (thisItem.length() + length + technicHits.length() + extra + timestampLength <= MAX_CHARS_PER_HIT) {

                if (result.size() == 0) {

                    result.add("&" + thisItem);
                } else {

                    result.set(lastIndex, result.get(lastIndex) + "&" + thisItem);
                }
            } else {

                lastIndex++;

                if (thisItem.length() + technicHits.length() + extra + timestampLength < MAX_CHARS_PER_HIT) {

                    result.add("&" + thisItem);
                } else {

                    // Truncated to what fits in a hit beside the head, the allowance and the marker.
                    result.add("&" + SPLIT_ERROR_CHAR + "&" + thisItem.substring(0,
                            MAX_CHARS_PER_HIT - technicHits.length() - extra - timestampLength - SPLIT_ERROR_CHAR.length() - 2));
                }
            }
        }

        // Adaugare entry-uri din map
        Iterator<?> it = map.entrySet().iterator();
        while (it.hasNext()) {

            // Each long list value is added element by element, each followed by its separator.
            // When the next element would overflow the current piece, a new piece starting with
            // "&key=" is opened; writed keeps the key from being written twice. An element too
            // long for an empty piece is replaced by the error marker.
            Map.Entry pairs = (Map.Entry) it.next();
            String thisValue = (String) pairs.getKey();
            String toWrite = "&" + thisValue + "=";
            boolean writed = false;

            for (int i = 0; i < ((String[]) pairs.getValue()).length; i++) {

                String separator = special.get(thisValue);
                String[] values = map.get(thisValue);

                int valueLength = map.get(thisValue)[i].length();
                int thisLength = technicHits.length();
                int extra = 30;

                if (result.get(lastIndex).length() + thisLength + valueLength + extra + timestampLength <= MAX_CHARS_PER_HIT) {

                    if (!writed) {

                        result.set(lastIndex, result.get(lastIndex) + toWrite);
                        writed = true;
                    }

                    result.set(lastIndex, result.get(lastIndex) + values[i] + separator);

                } else {

                    result.add(toWrite);
                    lastIndex++;

                    if (technicHits.length() + valueLength + extra + timestampLength < MAX_CHARS_PER_HIT) {

                        result.set(lastIndex, result.get(lastIndex) + values[i] + separator);
                    } else {

                        result.set(lastIndex, result.get(lastIndex) + SPLIT_ERROR_CHAR + separator);
                    }
                }
            }
        }

        // Formatare split-uire
        String generatedId = generateHitId();
        for (int i = 0; i < result.size(); i++) {

            // E.g. with three pieces and id "1405091234567", the second becomes
            // "&mh=2-3-1405091234567-" followed by its own text.
            result.set(i, "&" + SPLIT_SEPARATOR + "=" + String.valueOf(i + 1) + "-" + result.size() + "-" + generatedId + "-" + result.get(i));
        }

        // Initial parametrii erau de tehnologie
        result.add(technicHits);

        return result;
    }

    /**
     * HHmmss of the current local time followed by an unpadded random number below 10,000,000, so
     * the length varies; e.g. 09:05:03 with 42 gives "09050342".
     */
    private static String generateHitId() {

        // se realizeaza identificarea hiturilor (intre 0 => 9.999.999)
        long min = 0;
        long max = 10000000;

        long random_long = (long)(min + ((max - min) * new Random().nextDouble()));

        int hoursOfDay;      // Get hour in 24 hours format
        int minutes;
        int seconds;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);

        hoursOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);

        return String.format(Locale.getDefault(), "%02d%02d%02d%d", hoursOfDay, minutes, seconds, random_long);
    }

	/**
	 * Each piece is prefixed with the head and queued as a generic operation without params, so
	 * the queue sends it or, outside OfflineModeNever, stores it like any other hit.
	 */
	private void sendLongUrl(String url) {

        // Se apeleaza metoda care imparte in chunk-uri
        ArrayList<String> result = splitHits(url);

        // The head, added last by splitHits, is left out of the loop.
        int headIndex = result.size() - 1;

        for (int i = 0; i < headIndex; i++) {

            String send = result.get(headIndex) + result.get(i);

            ATTagOperation operation = new ATTagOperation(send);
            enqueue(operation);
        }
	}
}
