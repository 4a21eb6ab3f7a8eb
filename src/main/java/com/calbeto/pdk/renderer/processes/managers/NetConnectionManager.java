package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.FileInfo;

import java.util.List;
import java.util.Map;

public class NetConnectionManager {

	/**
	 * Builds one FileInfo from a raw map. Missing numeric keys leave the FileInfo defaults;
	 * present but non-numeric values throw NumberFormatException.
	 */
	private FileInfo createFileInfo(Map<String, String> _fileMap){
		
		final boolean isDefault = "true".equals(_fileMap.get("isDefault"));
		final FileInfo fileInfo = new FileInfo(isDefault);
		
		if (_fileMap.containsKey("bitrate")){
			fileInfo.bitrate = Long.parseLong(_fileMap.get("bitrate"));
		}
		
		// A default file always gets the profile "default", whatever the map says.
		fileInfo.profile = fileInfo.isDefault ? "default" : _fileMap.get("profile");
		fileInfo.URL = _fileMap.get("URL");
		
		if (_fileMap.containsKey("height")){
			fileInfo.height = Integer.parseInt(_fileMap.get("height"));
		}
	
		if (_fileMap.containsKey("width")){
			fileInfo.width = Integer.parseInt(_fileMap.get("width"));
		}
		
		fileInfo.type = _fileMap.get("type");
		
		return fileInfo;
	}
	
	/**
	 * The FileInfo list is built on a separate clip that shares the raw data, and that clip is
	 * dropped; callers only get back the clip they passed in.
	 */
	public BaseClip processBaseClip(BaseClip _baseClip){
		
		// create a new base clip instance that shares the raw data of the original
		BaseClip newClip = new BaseClip();

		BaseClipRaw rawData = _baseClip.getRawData();
		newClip.setRawData(rawData);
		
		// Create the new FileInfo objects and add them to the new base clip
		final List<Map<String, String>> possibleFiles = rawData.possibleFiles;
		
		// A null file list leaves the new clip with no possible files.
		if (possibleFiles != null){

			for (Map<String, String> fileMap : possibleFiles) {
				FileInfo fileInfo = createFileInfo(fileMap);
				newClip.addPossibleFile(fileInfo, fileInfo.isDefault);
			}
		}
		
		// The original clip is returned, not the new one
		return _baseClip;
	}

	
}
