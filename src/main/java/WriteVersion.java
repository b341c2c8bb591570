public class WriteVersion {
	public static String stdMsg = "Copyright (c) 2000-2005 Acme Storage Corp.\nCommand View VA  Date: 060113\nVersion 1.09.02 - 0191  \nBuild Info: cvsdm1.09.02 CVSDM_1.09.02_RC1\n\n";
	static String verboseMsg = "Main Build Started: Fri January 13 16:52:37 GMT+05:30 2006\nComponent: ${my_comp}\nComponent Build Started: Fri January 13 16:52:37 GMT+05:30 2006\nHost Info: Windows 2003 x86 5.2 buildhost.example\n\n";
	public static String revMsg = "1.09.02 - 0191  - 060113";
	
	public static void main(String args[]){
			System.out.println(stdMsg);
			// The length check comes first, so a run with no arguments skips the verbose text
			// instead of failing on args[0]; only an exact "-v" matches.
			if ((args.length >= 1) && (args[0].toString().equals("-v")))
			System.out.println(verboseMsg);
	}
	
}
